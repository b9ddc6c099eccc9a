package us.zoom.sdk;

public interface ScheduleMeetingError {

	/**
	 * Only the success code is defined here; any other value means scheduling failed.
	 */
	static final public int SCHEDULE_MEETING_ERROR_SUCCESS = 0;
}
