package us.zoom.androidlib.app;

import android.support.v4.app.DialogFragment;

/**
 * Stand-in for the meeting SDK's base dialog fragment.
 */
public class ZMDialogFragment extends DialogFragment {
}
