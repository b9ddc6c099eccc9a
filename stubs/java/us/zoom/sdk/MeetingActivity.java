package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.VideoSessionMgr;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Stand-in for the meeting SDK's meeting screen: an empty screen over the engine's in-process
 * meeting. It turns my video on and off, moves my audio between the device's outputs, calls its
 * hooks when my audio or my hand changes while it is shown, and closes when I leave the meeting.
 */
public class MeetingActivity extends ZMActivity {

    private final InMeetingServiceListener mMyselfListener = new InMeetingServiceListener() {
        @Override
        public void onMeetingUserJoin(long userId) {
        }

        @Override
        public void onMeetingUserLeave(long userId) {
            if (ConfMgr.getInstance().getMyself() == null) {
                finish();
            }
        }

        @Override
        public void onMeetingUserUpdated(long userId) {
        }

        @Override
        public void onMeetingHostChanged(long userId) {
        }

        @Override
        public void onSpotlightVideoChanged(boolean on) {
        }

        @Override
        public void onUserVideoStatusChanged(long userId) {
        }

        @Override
        public void onUserAudioStatusChanged(long userId) {
        }

        @Override
        public void onUserAudioTypeChanged(long userId) {
            if (isMe(userId)) {
                onMyAudioTypeChanged();
            }
        }

        @Override
        public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {
            if (isMe(userId)) {
                onMyRaiseLowerHandStatusChanged(isRaiseHand);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ConfMgr.getInstance().addListener(mMyselfListener);
    }

    @Override
    protected void onPause() {
        ConfMgr.getInstance().removeListener(mMyselfListener);
        super.onPause();
    }

    /**
     * true stops my video, false starts it.
     */
    public void muteVideo(boolean mute) {
        VideoSessionMgr videoMgr = ConfMgr.getInstance().getVideoObj();
        if (videoMgr != null) {
            videoMgr.muteMyVideo(mute);
        }
    }

    public boolean canSwitchAudioSource() {
        return getAudioSources().size() > 1;
    }

    /**
     * Moves my audio to the next output the device has.
     */
    public void switchAudioSource() {
        List<Integer> sources = getAudioSources();
        if (sources.size() < 2) {
            return;
        }
        ConfUI confUI = ConfUI.getInstance();
        int next = (sources.indexOf(confUI.getCurrentAudioSourceType()) + 1) % sources.size();
        confUI.setCurrentAudioSourceType(sources.get(next));
        onMyAudioSourceTypeChanged();
    }

    protected void onMyAudioTypeChanged() {
    }

    protected void onMyAudioSourceTypeChanged() {
    }

    protected void onMyRaiseLowerHandStatusChanged(boolean isRaiseHand) {
    }

    private static boolean isMe(long userId) {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        return myself != null && myself.getNodeId() == userId;
    }

    /**
     * With my audio through the device (VoIP): the loudspeaker, the earpiece (a phone) or a wired
     * headset, and Bluetooth when it is on.
     */
    @SuppressWarnings("deprecation")
    private List<Integer> getAudioSources() {
        List<Integer> sources = new ArrayList<>();
        CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null || myself.getAudioType() != CmmUser.AUDIO_TYPE_VOIP) {
            return sources;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sources.add(AudioSourceType.AUDIO_SOURCE_SPEAKER_PHONE);
        if (audioManager.isWiredHeadsetOn()
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            sources.add(AudioSourceType.AUDIO_SOURCE_EAR_PHONE);
        }
        if (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
            sources.add(AudioSourceType.AUDIO_SOURCE_BLUETOOTH);
        }
        return sources;
    }
}
