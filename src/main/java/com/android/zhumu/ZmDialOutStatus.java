/*
 * Exposes the SDK's DialOutStatus type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.DialOutStatus;

public interface ZmDialOutStatus extends DialOutStatus {
}
