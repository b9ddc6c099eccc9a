package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's meeting states (0 is idle, as ZhuMuImpl reads it).
 */
public interface MeetingStatus {
    int MEETING_STATUS_IDLE = 0;
    int MEETING_STATUS_INMEETING = 1;
    int MEETING_STATUS_PAUSED = 2;
}
