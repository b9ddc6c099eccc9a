package com.belrozo.videobox.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.ConfChatAttendeeItem;

/**
 * Stand-in for the webinar's raised-hands panel: found by its tag (this class's name), it makes
 * an attendee a panelist in the engine.
 */
public class WebinarRaiseHandFragment extends Fragment {

    public static WebinarRaiseHandFragment getFragment(FragmentManager fm) {
        return (WebinarRaiseHandFragment) fm.findFragmentByTag(WebinarRaiseHandFragment.class.getName());
    }

    public void promotePanelist(ConfChatAttendeeItem item) {
        ConfMgr.getInstance().promoteAttendee(item.jid);
    }
}
