package com.belrozo.videobox.confapp;

/**
 * Stand-in for the meeting engine's user: one participant of the in-process meeting, changed by
 * ConfMgr.
 */
public class CmmUser {
    public static final int AUDIO_TYPE_VOIP = 0;
    public static final int AUDIO_TYPE_NONE = 2;

    private final long mNodeId;
    String mName;
    boolean mHost;
    boolean mRaiseHand;
    boolean mMuted;
    boolean mVideoOn;
    int mAudioType = AUDIO_TYPE_VOIP;

    CmmUser(long nodeId, String name, boolean host, boolean muted) {
        mNodeId = nodeId;
        mName = name;
        mHost = host;
        mMuted = muted;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public String getScreenName() {
        return mName;
    }

    public boolean isHost() {
        return mHost;
    }

    /**
     * Nothing in the stand-in makes anyone a co-host.
     */
    public boolean isCoHost() {
        return false;
    }

    public boolean getRaiseHandState() {
        return mRaiseHand;
    }

    public int getAudioType() {
        return mAudioType;
    }

    public boolean isMuted() {
        return mMuted;
    }

    public boolean isVideoOn() {
        return mVideoOn;
    }
}
