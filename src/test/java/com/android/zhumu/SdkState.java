package com.android.zhumu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;

import java.lang.reflect.Field;
import java.time.Duration;

import us.zoom.sdk.ZoomSDK;

/**
 * Test helper: the SDK, its wrapper and the meeting engine are process-wide singletons, which
 * Robolectric keeps from one test to the next.
 */
public final class SdkState {

    /** Forgets the wrapper, the SDK and the meeting, as a new process would. */
    public static void reset() throws Exception {
        // With the cached wrapper gone, getInstance builds a new one.
        ZmSDK.mZmSDK = null;
        for (Class<?> singleton : new Class<?>[] {ZoomSDK.class, ConfMgr.class, ConfUI.class}) {
            // Each of these classes keeps its singleton in a static field named sInstance. Setting
            // it to null makes the next use start over.
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Sets the SDK up through ZmSDK, as the plug-in does, and runs the delayed setup. */
    public static void initialize(Context context, ZmSDKInitializeListener listener) {
        ZmSDK.getInstance().initSDK(context, "key", "secret", "zhumu.test", listener);
        // Setup reports back after 200 ms, so idling the main looper for that long delivers the
        // listener call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
