package us.zoom.sdk;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

/**
 * Stand-in for the meeting SDK's user info: reads one user of the engine's meeting. The engine
 * keeps no e-mail, avatar or silent mode, and nobody is heard talking.
 */
public class InMeetingUserInfo {
    private final CmmUser mUser;

    InMeetingUserInfo(CmmUser user) {
        mUser = user;
    }

    /**
     * Sending: the user's video is on; receiving: another user's is; source: the user is shown
     * large.
     */
    public class VideoStatus {
        public boolean isSending() {
            return mUser.isVideoOn();
        }

        public boolean isReceiving() {
            for (CmmUser other : ConfMgr.getInstance().getUsers()) {
                if (other != mUser && other.isVideoOn()) {
                    return true;
                }
            }
            return false;
        }

        public boolean isSource() {
            return ConfMgr.getInstance().getActiveVideoUserId() == mUser.getNodeId();
        }
    }

    public class AudioStatus {
        public boolean isMuted() {
            return mUser.isMuted();
        }

        public boolean isTalking() {
            return false;
        }

        public long getAudioType() {
            return mUser.getAudioType();
        }
    }

    public long getUserId() {
        return mUser.getNodeId();
    }

    public String getUserName() {
        return mUser.getScreenName();
    }

    public String getEmail() {
        return null;
    }

    public boolean isHost() {
        return mUser.isHost();
    }

    public boolean isCoHost() {
        return mUser.isCoHost();
    }

    public boolean isInSilentMode() {
        return false;
    }

    public boolean isRaisedHand() {
        return mUser.getRaiseHandState();
    }

    public String getAvatarPath() {
        return null;
    }

    public VideoStatus getVideoStatus() {
        return new VideoStatus();
    }

    public AudioStatus getAudioStatus() {
        return new AudioStatus();
    }
}
