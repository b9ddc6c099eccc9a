package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's options for starting a meeting.
 */
public class StartMeetingOptions extends MeetingOptions {
}
