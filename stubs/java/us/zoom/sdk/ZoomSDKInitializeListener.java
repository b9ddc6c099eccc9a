package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's set-up callback: told the result of initialize and verifyApp.
 */
public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
