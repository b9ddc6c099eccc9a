package com.belrozo.videobox.confapp.qa;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the meeting engine's webinar Q&A part: the attendees of the webinar.
 */
public class ZoomQAComponent {
    private final List<ZoomQABuddy> mBuddies = new ArrayList<>();

    public ZoomQABuddy getBuddyByNodeID(long nodeId) {
        for (ZoomQABuddy buddy : mBuddies) {
            if (buddy.mNodeId == nodeId) {
                return buddy;
            }
        }
        return null;
    }

    public void addBuddy(long nodeId, String name, String jid) {
        mBuddies.add(new ZoomQABuddy(nodeId, name, jid));
    }

    /**
     * Returns the removed attendee, or null when none has that jid.
     */
    public ZoomQABuddy removeBuddy(String jid) {
        for (ZoomQABuddy buddy : mBuddies) {
            if (buddy.getJID().equals(jid)) {
                mBuddies.remove(buddy);
                return buddy;
            }
        }
        return null;
    }
}
