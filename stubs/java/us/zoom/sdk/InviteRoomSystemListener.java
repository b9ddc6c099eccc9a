package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's room-device listener: call-out states and pairing results.
 */
public interface InviteRoomSystemListener {
    void onCallOutRoomSystemStatusChanged(int status);

    void onParingRoomSystemResult(int result);
}
