package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's options for starting an instant meeting.
 */
public class InstantMeetingOptions extends MeetingOptions {
}
