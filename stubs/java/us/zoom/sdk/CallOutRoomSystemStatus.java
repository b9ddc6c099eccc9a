package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's room-device call states: the ones the stand-in reports.
 */
public interface CallOutRoomSystemStatus {
    int CALL_OUT_ROOM_SYSTEM_CALLING = 1;
    int CALL_OUT_ROOM_SYSTEM_CANCELED = 2;
}
