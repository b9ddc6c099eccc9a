package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's invite options (no invite screen here).
 */
public class InviteOptions {
}
