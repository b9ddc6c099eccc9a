package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's in-meeting listener: told of each change to a user of the
 * meeting, by node id.
 */
public interface InMeetingServiceListener {
    void onMeetingUserJoin(long userId);

    void onMeetingUserLeave(long userId);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onSpotlightVideoChanged(boolean on);

    void onUserVideoStatusChanged(long userId);

    void onUserAudioStatusChanged(long userId);

    void onUserAudioTypeChanged(long userId);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);
}
