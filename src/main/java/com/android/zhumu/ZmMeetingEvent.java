/*
 * Gives the SDK's MeetingEvent a name in this package, adding no members.
 */
package com.android.zhumu;

import us.zoom.sdk.MeetingEvent;

public interface ZmMeetingEvent extends MeetingEvent {
}
