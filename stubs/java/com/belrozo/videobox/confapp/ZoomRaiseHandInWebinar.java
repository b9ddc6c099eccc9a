package com.belrozo.videobox.confapp;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the meeting engine's webinar hands: the jids of the attendees whose hand is up.
 */
public class ZoomRaiseHandInWebinar {
    final Set<String> mRaisedJids = new HashSet<>();
    private final ConfMgr mConfMgr;

    ZoomRaiseHandInWebinar(ConfMgr confMgr) {
        mConfMgr = confMgr;
    }

    public boolean getRaisedHandStatus(String jid) {
        return mRaisedJids.contains(jid);
    }

    /**
     * Host or co-host: lowers the attendee's hand; true when it was up.
     */
    public boolean lowerHand(String jid) {
        return mConfMgr.canManageAttendees() && mRaisedJids.remove(jid);
    }
}
