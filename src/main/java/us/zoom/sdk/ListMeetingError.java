/*
 * Holds the success result code, zero, for listing meetings.
 */
package us.zoom.sdk;

public interface ListMeetingError {

	static final public int LIST_MEETING_ERROR_SUCCESS = 0;
}
