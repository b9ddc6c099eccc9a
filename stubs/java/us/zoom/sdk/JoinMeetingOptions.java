package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's options for joining a meeting.
 */
public class JoinMeetingOptions extends MeetingOptions {
}
