/*
 * Exposes the SDK's ZoomApiError type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.ZoomApiError;

public interface ZmApiError extends ZoomApiError {
}
