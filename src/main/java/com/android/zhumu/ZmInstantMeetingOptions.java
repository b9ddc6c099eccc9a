/*
 * Subclasses the SDK's InstantMeetingOptions under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.InstantMeetingOptions;

public class ZmInstantMeetingOptions extends InstantMeetingOptions {
}
