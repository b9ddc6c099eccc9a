package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's API error codes; the stand-in gives none.
 */
public interface ZoomApiError {
}
