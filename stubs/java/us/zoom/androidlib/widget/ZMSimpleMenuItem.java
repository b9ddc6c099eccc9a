package us.zoom.androidlib.widget;

/**
 * Stand-in for the meeting SDK's menu item: an action id and the label that the menu shows.
 */
public class ZMSimpleMenuItem {
    private final int mAction;
    private final String mLabel;

    public ZMSimpleMenuItem(int action, String label) {
        mAction = action;
        mLabel = label;
    }

    public int getAction() {
        return mAction;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
