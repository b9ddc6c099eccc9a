/*
 * Exposes the SDK's CallOutRoomSystemStatus type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.CallOutRoomSystemStatus;

public interface ZmCallOutRoomSystemStatus extends CallOutRoomSystemStatus {
}
