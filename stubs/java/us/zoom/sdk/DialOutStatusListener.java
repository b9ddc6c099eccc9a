package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's dial-out listener: told each dial-out state (DialOutStatus).
 */
public interface DialOutStatusListener {
    void onDialOutStatusChanged(int status);
}
