package com.belrozo.videobox.confapp;

/**
 * Stand-in for the meeting engine's meeting settings: chat is on when a meeting starts; only the
 * meeting's server side turns it off (setChatOff plays that part, for the example and tests).
 */
public class CmmConfContext {
    private boolean mChatOff;

    CmmConfContext() {
    }

    public boolean isChatOff() {
        return mChatOff;
    }

    public void setChatOff(boolean off) {
        mChatOff = off;
    }
}
