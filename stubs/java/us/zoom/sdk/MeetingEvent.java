package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's meeting events: entering and leaving the meeting.
 */
public interface MeetingEvent {
    int MEETING_CONNECTED = 1;
    int MEETING_DISCONNECTED = 2;
}
