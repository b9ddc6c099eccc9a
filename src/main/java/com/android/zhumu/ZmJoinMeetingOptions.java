/*
 * Subclasses the SDK's JoinMeetingOptions under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.JoinMeetingOptions;

public class ZmJoinMeetingOptions extends JoinMeetingOptions {
}
