/*
 * Exception extending ZoomSDKNotInitializedException, adding only a serialization identifier.
 */
package com.android.zhumu;

import us.zoom.sdk.ZoomSDKNotInitializedException;

/**
 * SDK 未初始化异常
 *
 */
public class ZmSDKNotInitializedException extends ZoomSDKNotInitializedException {
	private static final long serialVersionUID = 1L;

}
