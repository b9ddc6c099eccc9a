package us.zoom.androidlib.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

/**
 * Stand-in for the meeting SDK's base dialog fragment. When onCreateDialog gives null (nothing to
 * show) it shows nothing and removes itself, where support-v4 r7 would fail on the missing dialog;
 * to find that out it asks onCreateDialog once before r7 asks for the dialog it shows.
 */
public class ZMDialogFragment extends DialogFragment {

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        if (getShowsDialog() && onCreateDialog(savedInstanceState) == null) {
            setShowsDialog(false);
            dismiss();
        }
        return super.getLayoutInflater(savedInstanceState);
    }
}
