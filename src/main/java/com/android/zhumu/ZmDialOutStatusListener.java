/*
 * Callback for a dial-out status change, delivered as an int code.
 */
package com.android.zhumu;

public interface ZmDialOutStatusListener {
    void onDialOutStatusChanged(int status);
}
