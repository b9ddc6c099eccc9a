package us.zoom.sdk;

import java.util.List;

/**
 * Stand-in for the meeting SDK's user list: the users of the meeting when it was asked for.
 */
public class InMeetingUserList {
    private final List<InMeetingUserInfo> mUsers;

    InMeetingUserList(List<InMeetingUserInfo> users) {
        mUsers = users;
    }

    public int getUserCount() {
        return mUsers.size();
    }

    public InMeetingUserInfo getUserInfoByIndex(int index) {
        return index >= 0 && index < mUsers.size() ? mUsers.get(index) : null;
    }
}
