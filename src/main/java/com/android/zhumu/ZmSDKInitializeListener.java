/*
 * Callback receiving the outcome of ZmSDK initialization as two codes.
 */
package com.android.zhumu;

/**
 * sdk 回调
 *
 */
public interface ZmSDKInitializeListener {
    void onZmSDKInitializeResult(int errorCode, int internalErrorCode);
}
