package android.support.multidex;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the multidex support library, which no registry here serves: on API 21 and later
 * the platform loads every dex file itself, so there is nothing to load.
 */
public final class MultiDex {
    public static void install(Context context) {
        Log.i("MultiDex", "the platform loads every dex file itself: nothing to install");
    }
}
