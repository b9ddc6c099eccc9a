/*
 * Exposes the SDK's AudioSourceType type under this package, adding nothing.
 */
package com.android.zhumu;

import us.zoom.sdk.AudioSourceType;

public interface ZmAudioSourceType extends AudioSourceType {
}
