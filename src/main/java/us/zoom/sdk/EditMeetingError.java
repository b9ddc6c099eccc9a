/*
 * Holds the success result code, zero, for editing a meeting.
 */
package us.zoom.sdk;

public interface EditMeetingError {
	static final public int EDIT_MEETING_ERROR_SUCCESS = 0;
}
