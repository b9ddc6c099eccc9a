package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's log-in error codes; the stand-in has no log-in.
 */
public interface ZoomAuthenticationError {
}
