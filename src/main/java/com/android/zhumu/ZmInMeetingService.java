/*
 * Declares the in-meeting operations offered under this package, with users named by long ids. It
 * covers one listener slot, meeting and share lock queries, the participant list and single-user
 * lookups, and per-user checks. It also covers host, spotlight, removal and hand actions, and the
 * mute-on-entry and chime settings. Lookups return this package's own user types, not SDK types.
 */
package com.android.zhumu;

public interface ZmInMeetingService {
    
    void addListener(ZmInMeetingServiceListener listener);
    
    void removeListener(ZmInMeetingServiceListener listener);
    
    boolean isMeetingLocked();
    
    boolean isShareLocked();
    
    boolean changeName(String inputName, long userId);
    
    ZmInMeetingUserList getInMeetingUserList();
    
    long getMyUserID();
    
    ZmInMeetingUserInfo getMyUserInfo();
    
    ZmInMeetingUserInfo getUserInfoById(long id);
    
    boolean isUserVideoSpotLighted(long userid);
    
    boolean spotLightVideo(boolean on, long userid);
    
    boolean makeHost(long userid);
    
    boolean removeUser(long userid);
    
    boolean setMuteOnEntry(boolean mute);
    
    boolean isMuteOnEntryOn();
    
    boolean setPlayChimeOnOff(boolean on);
    
    boolean isPlayChimeOn();
    
    long activeVideoUserID();
    
    long activeShareUserID();
    
    boolean isSameUser(long userId1, long userId2);
    
    boolean isHostUser(long userId);
    
    boolean isMyself(long userId);
    
    boolean raiseMyHand();
    
    boolean lowerHand(long userid);
    
}
