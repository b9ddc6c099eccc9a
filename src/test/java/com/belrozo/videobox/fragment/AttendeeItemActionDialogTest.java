/*
 * Tests the action menu that a webinar host gets for an attendee. AttendeeItemActionDialog.show
 * builds an alert dialog whose list offers promote, expel and chat, plus lower hand while the
 * attendee's hand is raised. Each test starts a meeting as host on a fresh SDK and admits Ann with
 * an email. It then clicks items by position and checks the effect on ConfMgr's QA component, on
 * the raise-hand state or on the started activity.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhumu.SdkState;
import com.android.zhumu.ZmSDK;
import com.belrozo.videobox.activity.ConfChatActivity;
import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.androidlib.app.ZMActivity;

@RunWith(RobolectricTestRunner.class)
public class AttendeeItemActionDialogTest {
    private ZMActivity screen;
    private FragmentManager fm;
    private long ann;

    @Before
    public void setUp() throws Exception {
        SdkState.reset();
        // The activity is built first because its fragment manager hosts the dialogs and it is
        // passed as the context for SDK setup.
        screen = Robolectric.buildActivity(ZMActivity.class).setup().get();
        fm = screen.getSupportFragmentManager();
        SdkState.initialize(screen, (e, i) -> {});
        assertEquals(0, ZmSDK.getInstance().getMeetingService().startMeeting(screen, "123456789"));
        // admit returns Ann's node id, which is used both to open her menu and to look her up in
        // the QA component.
        ann = ConfMgr.admit("Ann", "ann@webinar");
    }

    /** Shows the menu for the user and returns its list, null when nothing is shown. */
    private ListView menu(long userId) {
        // Resetting the shadow's record first means a null latest dialog can only mean this show
        // displayed nothing.
        ShadowAlertDialog.reset();
        AttendeeItemActionDialog.show(fm, userId);
        // The dialog is shown through the fragment manager, so the main looper must run before it
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : (ListView) shadowOf(dialog).getView();
    }

    private String items(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            s.append(list.getItemAtPosition(i)).append(';');
        }
        return s.toString();
    }

    @Test
    public void hostSeesTheAttendeesMenuWithLowerHandWhileRaised() {
        ListView list = menu(ann);
        TextView title = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView();
        assertEquals("Ann", title.getText().toString());
        assertEquals("Promote to Panelist;Expel;Chat;", items(list));
        ConfMgr.getInstance().handleUserCmd(31, ann); // Ann raises her hand
        list = menu(ann);
        assertEquals("Promote to Panelist;Expel;Chat;Lower Hand;", items(list));
        // Position 3 is Lower Hand, and clicking it clears the hand raised under Ann's email.
        list.performItemClick(null, 3, 3);
        assertFalse(ConfMgr.getInstance().getRaiseHandAPIObj().getRaisedHandStatus("ann@webinar"));
    }

    @Test
    public void nothingShownForZeroIdUnknownAttendeeOrNonHost() {
        // A zero id is refused by show itself, which returns false.
        assertFalse(AttendeeItemActionDialog.show(fm, 0));
        // ann + 1 names no admitted user, so no dialog appears.
        assertNull(menu(ann + 1));
        ZmSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
        ZmSDK.getInstance().getMeetingService().joinMeeting(screen, "123456789", "Bob");
        // As a guest in a joined meeting, no menu is offered even for an attendee just admitted.
        assertNull(menu(ConfMgr.admit("Ann", "ann@webinar")));
    }

    @Test
    public void promoteReachesTheRaiseHandPanelWhenShown() {
        menu(ann).performItemClick(null, 0, 0);
        assertNotNull(ConfMgr.getInstance().getQAComponent().getBuddyByNodeID(ann));
        // Without the raise-hand panel, promote left Ann in the QA component. With the panel added
        // under its class name as tag, promote removes her from it and she appears among the users
        // at index 1.
        fm.beginTransaction().add(new WebinarRaiseHandFragment(), WebinarRaiseHandFragment.class.getName()).commit();
        menu(ann).performItemClick(null, 0, 0);
        assertNull(ConfMgr.getInstance().getQAComponent().getBuddyByNodeID(ann));
        assertEquals("Ann", ConfMgr.getInstance().getUsers().get(1).getScreenName());
    }

    @Test
    public void expelAsksFirstAndPutsTheAttendeeOutOnYes() {
        // No leaves Ann in place, as the check at the start of the second pass shows. Yes removes
        // her, as the check after the loop shows.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertNotNull(ConfMgr.getInstance().getQAComponent().getBuddyByNodeID(ann));
            menu(ann).performItemClick(null, 1, 1);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Expel Ann from the webinar?", shadowOf(confirm).getTitle().toString());
            confirm.getButton(button).performClick();
            // The looper is run so any work queued by the button finishes before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ConfMgr.getInstance().getQAComponent().getBuddyByNodeID(ann));
    }

    @Test
    public void chatOpensTheChatScreenForTheAttendee() {
        menu(ann).performItemClick(null, 2, 2);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // Chat opens ConfChatActivity with Ann's email as the jid extra.
        assertEquals(ConfChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ann@webinar", chat.getStringExtra("jid"));
    }
}
