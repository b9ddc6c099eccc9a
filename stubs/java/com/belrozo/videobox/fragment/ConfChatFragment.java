package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.activity.ConfChatActivity;
import com.belrozo.videobox.view.ConfChatAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Stand-in for the meeting's chat panel: shows whom the chat is with (the attendee's name; none
 * for everyone). It keeps no messages.
 */
public class ConfChatFragment extends Fragment {
    private static final String ARG_SESSION_ID = "sessionId";
    private static final String ARG_JID = "jid";
    private static final String ARG_NAME = "name";

    /**
     * Adds the chat panel over the activity's content, tagged with this class's name.
     */
    public static void showAsFragment(FragmentManager fm, long sessionId) {
        Bundle args = new Bundle();
        args.putLong(ARG_SESSION_ID, sessionId);
        ConfChatFragment fragment = new ConfChatFragment();
        fragment.setArguments(args);
        fm.beginTransaction().add(android.R.id.content, fragment, ConfChatFragment.class.getName()).commit();
    }

    public static void showAsActivity(ZMActivity activity, int requestCode, long sessionId) {
        Intent intent = new Intent(activity, ConfChatActivity.class);
        intent.putExtra(ARG_SESSION_ID, sessionId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showAsActivity(ZMActivity activity, int requestCode, ConfChatAttendeeItem item) {
        Intent intent = new Intent(activity, ConfChatActivity.class);
        intent.putExtra(ARG_JID, item.jid);
        intent.putExtra(ARG_NAME, item.name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        Bundle args = getArguments();
        view.setText(args == null ? null : args.getString(ARG_NAME));
        return view;
    }
}
