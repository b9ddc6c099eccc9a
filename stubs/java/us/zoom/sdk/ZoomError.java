package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's set-up result codes: the ones the stand-in gives.
 */
public interface ZoomError {
    int ZOOM_ERROR_SUCCESS = 0;
    int ZOOM_ERROR_INVALID_ARGUMENTS = 1;
}
