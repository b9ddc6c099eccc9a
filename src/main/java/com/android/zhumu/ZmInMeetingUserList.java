/*
 * Read-only indexed view of meeting participants: a count and lookup by position.
 */
package com.android.zhumu;

public interface ZmInMeetingUserList {
    int getUserCount();
    ZmInMeetingUserInfo getUserInfoByIndex(int position);
}
