/*
 * Gives the SDK's MeetingOptions a name in this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.MeetingOptions;

public class ZmMeetingOptions extends MeetingOptions {
}
