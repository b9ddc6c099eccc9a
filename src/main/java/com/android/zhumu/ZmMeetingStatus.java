package com.android.zhumu;

import us.zoom.sdk.MeetingStatus;

/**
 * 会议状态
 *
 */
public interface ZmMeetingStatus extends MeetingStatus {


}
