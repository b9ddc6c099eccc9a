package com.android.zhumu;

import us.zoom.sdk.StartMeetingOptions;

/**
 * 开始会议
 *
 */
public class ZmStartMeetingOptions extends StartMeetingOptions {
}
