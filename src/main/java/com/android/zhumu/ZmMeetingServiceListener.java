package com.android.zhumu;

/**
 * Zoom SDK use this interface to notify the meeting status.
 */
public interface ZmMeetingServiceListener {
    /**
     * It will be called when the meeting status had changed. You can get the meeting status by the first argument of the callback.
     * @param meetingEvent
     * @param errorCode
     * @param internalErrorCode
     */
    void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode);
}
