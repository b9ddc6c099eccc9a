package com.belrozo.videobox.confapp.qa;

/**
 * Stand-in for the meeting engine's webinar attendee: node id, name and jid.
 */
public class ZoomQABuddy {
    final long mNodeId;
    private final String mName;
    private final String mJid;

    ZoomQABuddy(long nodeId, String name, String jid) {
        mNodeId = nodeId;
        mName = name;
        mJid = jid;
    }

    public String getName() {
        return mName;
    }

    public String getJID() {
        return mJid;
    }
}
