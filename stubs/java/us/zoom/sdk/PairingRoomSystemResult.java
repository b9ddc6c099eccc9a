package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's room-device pairing results.
 */
public interface PairingRoomSystemResult {
    int PAIRING_ROOM_SYSTEM_SUCCESS = 0;
    int PAIRING_ROOM_SYSTEM_FAILED = 1;
}
