/*
 * Gives indexed access to the participant list built by ZmInMeetingServiceImpl. It keeps the given
 * ArrayList itself, so changes to that list show through.
 */
package com.android.zhumu;

import java.util.ArrayList;

public class ZmInMeetingUserListImpl implements ZmInMeetingUserList {
    ArrayList<ZmInMeetingUserInfo>  mUserInfoList;
    public ZmInMeetingUserListImpl(ArrayList<ZmInMeetingUserInfo> arrUserInfoList) {
        super();
        mUserInfoList = arrUserInfoList;
    }
    @Override
    public int getUserCount() {
        return mUserInfoList == null ? 0 : mUserInfoList.size();
    }

    @Override
    public ZmInMeetingUserInfo getUserInfoByIndex(int position) {
        // Out-of-range positions give null instead of throwing: with 3 users, position 3 fails 3
        // <= 2, and -1 fails the first test.
        if(mUserInfoList != null && 
           (position >= 0 && position <= mUserInfoList.size() -1))  {
            return mUserInfoList.get(position);
        }
        return null;
    }
}
