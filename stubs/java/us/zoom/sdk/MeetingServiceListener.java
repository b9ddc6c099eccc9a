package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's meeting listener: told when the meeting starts and ends.
 */
public interface MeetingServiceListener {
    void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode);
}
