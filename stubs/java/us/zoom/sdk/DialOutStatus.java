package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's phone dial-out states: the ones the stand-in reports.
 */
public interface DialOutStatus {
    int DIAL_STATUS_CALLING = 1;
    int DIAL_STATUS_CANCELED = 2;
}
