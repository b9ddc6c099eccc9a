package com.android.zhumu;

import us.zoom.sdk.PairingRoomSystemResult;

/**
 * 配对会议室系统设备结果
 *
 */
public interface ZmPairingRoomSystemResult extends PairingRoomSystemResult {

}
