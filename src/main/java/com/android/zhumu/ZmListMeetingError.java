/*
 * Exposes the SDK's ListMeetingError type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.ListMeetingError;

public interface ZmListMeetingError extends ListMeetingError {
}
