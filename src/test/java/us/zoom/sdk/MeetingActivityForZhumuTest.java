/*
 * Drives the meeting screen under Robolectric. setUp clears the SDK state and initializes it
 * against a plain activity. Each test then joins through the SDK and builds Screen from the intent
 * that join started. The tests check video, audio output, chat and hands while in the meeting and
 * after leaving it. Screen records what its two hooks receive, so tests can check both the values
 * and the order of notifications.
 */
package us.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;

import com.android.zhumu.SdkState;
import com.android.zhumu.ZmJoinMeetingOptions;
import com.android.zhumu.ZmSDK;
import com.belrozo.videobox.activity.ConfChatActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.fragment.ConfChatFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MeetingActivityForZhumuTest {
    /** The meeting screen, noting what its hooks are told. */
    public static class Screen extends MeetingActivityForZhumu {
        /**
         * Hand hooks add booleans and audio hooks add the audio source type as an int, mixed in
         * call order.
         */
        final List<Object> told = new ArrayList<>();

        @Override
        protected void onMyRaiseLowerHandStatusChanged(boolean isRaiseHand) {
            told.add(isRaiseHand);
        }

        @Override
        protected void onMyAudioSourceTypeChanged() {
            told.add(getCurrentAudioSourceType());
        }
    }

    private Activity page;

    @Before
    public void setUp() throws Exception {
        SdkState.reset();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The no-op listener ignores the SDK's init result.
        SdkState.initialize(page, (e, i) -> {});
    }

    private Screen join(ZmJoinMeetingOptions opts) {
        // Checking for 0 fails the test at the join itself, before a missing intent could fail it
        // later. The Screen built next gets the join's extras from that intent.
        assertEquals(0, ZmSDK.getInstance().getMeetingService().joinMeeting(page, "123456789", "Ann", opts));
        Intent intent = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(Screen.class, intent).setup().get();
    }

    private void leave() {
        ZmSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
    }

    @Test
    public void videoFollowsJoinOptionsAndMuteVideo() {
        ZmJoinMeetingOptions opts = new ZmJoinMeetingOptions();
        opts.no_video = true;
        Screen screen = join(opts);
        assertTrue(screen.isVideoMuted());
        screen.muteVideo(false);
        assertFalse(screen.isVideoMuted());
        screen.muteVideo(true);
        assertTrue(screen.isVideoMuted());
        screen.muteVideo(false);
        leave();
        // After leaving there is no video session, so video reads as muted even though it was just
        // unmuted.
        assertTrue(screen.isVideoMuted());
    }

    @Test
    public void audioSourceMovesThroughTheDeviceOutputs() {
        Screen screen = join(null);
        // With no wired headset there is nothing to switch to. The switch below keeps the
        // loudspeaker and does not call the hook.
        assertFalse(screen.canSwitchAudioSource());
        screen.switchAudioSource();
        assertEquals(AudioSourceType.AUDIO_SOURCE_SPEAKER_PHONE, screen.getCurrentAudioSourceType());
        screen.getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        assertTrue(screen.canSwitchAudioSource());
        screen.switchAudioSource();
        assertEquals(AudioSourceType.AUDIO_SOURCE_EAR_PHONE, screen.getCurrentAudioSourceType());
        screen.switchAudioSource();
        // There are two entries, one for each switch made after the headset was plugged in, and
        // none for the first call.
        assertEquals(List.of(1, 0), screen.told);
    }

    @Test
    public void chatFollowsTheMeetingsSettingAndOpensAsAScreen() {
        Screen screen = join(null);
        assertTrue(screen.isAllowToChat());
        // Turned off on the meeting's settings directly, as the meeting's own side would.
        ConfMgr.getInstance().getConfContext().setChatOff(true);
        assertFalse(screen.isAllowToChat());
        screen.showChatsView();
        assertEquals(ConfChatActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        leave();
        // With no meeting there are no settings, so chat is not allowed.
        assertFalse(screen.isAllowToChat());
    }

    @Test
    @Config(qualifiers = "large")
    public void chatOpensAsAFragmentOnALargeScreen() {
        Screen screen = join(null);
        screen.showChatsView();
        // Commits are applied later, so pending ones are run before the fragment is looked up.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(ConfChatFragment.class.getName()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void handsAreRaisedAndLoweredAndTheScreenIsTold() {
        Screen screen = join(null);
        screen.raiseHand();
        assertTrue(screen.isRaisedHand());
        // The raised hand is stored on the engine's own user, not just on the screen.
        assertTrue(ConfMgr.getInstance().getMyself().getRaiseHandState());
        screen.lowerHand();
        assertFalse(screen.isRaisedHand());
        assertEquals(List.of(true, false), screen.told);
        leave();
        // With no meeting, raising a hand changes nothing.
        screen.raiseHand();
        assertFalse(screen.isRaisedHand());
    }
}
