/*
 * Exposes the SDK's ZoomError type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.ZoomError;

public interface ZmError extends ZoomError {
}
