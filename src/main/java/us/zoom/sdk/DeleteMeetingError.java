/*
 * Holds the success result code, zero, for deleting a meeting.
 */
package us.zoom.sdk;

public interface DeleteMeetingError {

	static final public int DELETE_MEETING_ERROR_SUCCESS = 0;
}
