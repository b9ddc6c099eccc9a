/*
 * Receives the in-meeting events that ZmInMeetingServiceImpl relays: a user joining, leaving or
 * being updated, host and spotlight changes, a user's video, audio and audio-type changes, and
 * hand raising or lowering.
 */
package com.android.zhumu;

public interface ZmInMeetingServiceListener {
    
    void onMeetingUserJoin(long userId);
    
    void onMeetingUserLeave(long userId);
    
    void onMeetingUserUpdated(long userId);
    
    void onMeetingHostChanged(long userId);
    
    void onSpotlightVideoChanged(boolean bOn);
    
    void onUserVideoStatusChanged(long userId);
    
    void onUserAudioStatusChanged(long userId);
    
    void onUserAudioTypeChanged(long userId);    
    
    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);
}
