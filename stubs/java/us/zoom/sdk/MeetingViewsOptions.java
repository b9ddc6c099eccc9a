package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's meeting-screen view options (no such views here).
 */
public class MeetingViewsOptions {
}
