package com.android.zhumu;

import us.zoom.sdk.MeetingViewsOptions;

/**
 * 加入会议, 设置界面选项
 *
 */
public class ZmMeetingViewsOptions extends MeetingViewsOptions {
}
