/*
 * Exposes the SDK's ZoomAuthenticationError type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.ZoomAuthenticationError;

public interface ZmAuthenticationError extends ZoomAuthenticationError {
}
