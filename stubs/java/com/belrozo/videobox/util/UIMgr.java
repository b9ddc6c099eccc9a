package com.belrozo.videobox.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the meeting screens' layout helper: tells a large screen from a small one.
 */
public class UIMgr {

    public static boolean isLargeMode(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
