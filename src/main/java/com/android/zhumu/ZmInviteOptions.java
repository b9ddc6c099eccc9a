/*
 * Subclasses the SDK's InviteOptions under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.InviteOptions;

public class ZmInviteOptions extends InviteOptions {
}
