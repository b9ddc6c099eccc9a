package com.belrozo.videobox.view;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

/**
 * Stand-in for the chat list's attendee entry: the webinar attendee's jid and name.
 */
public class ConfChatAttendeeItem {
    public String jid;
    public String name;

    public ConfChatAttendeeItem(ZoomQABuddy buddy) {
        jid = buddy.getJID();
        name = buddy.getName();
    }
}
