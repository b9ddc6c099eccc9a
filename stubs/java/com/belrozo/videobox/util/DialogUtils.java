package com.belrozo.videobox.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the meeting screens' dialog helper: a title showing the name (no avatar images).
 */
public class DialogUtils {

    public static View createAvatarDialogTitleView(Context context, String name, String avatarPath) {
        TextView title = new TextView(context);
        title.setText(name);
        return title;
    }
}
