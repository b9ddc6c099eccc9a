package us.zoom.androidlib.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the meeting SDK's base activity.
 */
public class ZMActivity extends FragmentActivity {
}
