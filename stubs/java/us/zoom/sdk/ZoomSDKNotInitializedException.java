package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's "not initialized" error (unchecked).
 */
public class ZoomSDKNotInitializedException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
