package com.android.zhumu;

/**
 * Callbacks for room device call-out status and pairing results.
 */
public interface ZmInviteRoomSystemListener {

    /**
     * Indicates the status of calling room device, calling room device or calling room device has been canceled.
     *
     * @param status Status of Calling room device.
     * @see ZmCallOutRoomSystemStatus
     */
    void onCallOutRoomSystemStatusChanged(int status);

    /**
     * Occurs when the pairing(sharing screen via web and phones) status changes.
     */
    void onParingRoomSystemResult(int result);
}
