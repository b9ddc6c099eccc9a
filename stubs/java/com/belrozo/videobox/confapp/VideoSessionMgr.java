package com.belrozo.videobox.confapp;

/**
 * Stand-in for the meeting engine's video session: my video on or off (no camera is opened).
 */
public class VideoSessionMgr {
    private final ConfMgr mConfMgr;

    VideoSessionMgr(ConfMgr confMgr) {
        mConfMgr = confMgr;
    }

    public boolean isVideoStarted() {
        CmmUser myself = mConfMgr.getMyself();
        return myself != null && myself.isVideoOn();
    }

    public void muteMyVideo(boolean mute) {
        CmmUser myself = mConfMgr.getMyself();
        if (myself != null) {
            mConfMgr.setVideo(myself, !mute);
        }
    }
}
