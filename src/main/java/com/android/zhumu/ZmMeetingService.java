package com.android.zhumu;

import android.content.Context;

/**
 * This interface provides an ability to operate for the Zoom meeting.
 * This interface also provides an ability to join a meeting, start instant meeting, leave meeting, and so on.
 */
public interface ZmMeetingService {
    /**
     * User types passed as userType to the token-based start methods.
     */
    int USER_TYPE_API_USER = 99;
    int USER_TYPE_ZOOM = 100;
    int USER_TYPE_SSO = 101;


    /**
     * Only one listener is held. Adding another replaces the earlier one, and events go only to
     * the latest listener.
     */
    void addListener( ZmMeetingServiceListener listener );

    /**
     * Remove the meeting service listener, so it is no longer notified of meeting events.
     * @param listener {@link ZmMeetingServiceListener}
     */
    void removeListener( ZmMeetingServiceListener listener );

    /**
     * Only one dial-out listener is held. A later call replaces the earlier listener.
     */
    void addDialOutListener(ZmDialOutStatusListener listener);

    /**
     * The implementation stores the given listener instead of clearing it, so removing a listener
     * does not stop it from being referenced.
     */
    void removeDialOutListener(ZmDialOutStatusListener listener);

    /**
     * Start a meeting.
     */
    int startMeeting( Context context, String meetingNo );

    /**
     * Start a meeting with more information
     */
    int startMeeting( Context context, String meetingNo, ZmStartMeetingOptions opts);

    /**
     * Start a meeting with a token in order to verify the user.
     * @param userId userId for using the API.
     * @param zoomToken zoomToken to access Zoom's API.
     * @param meetingNo meetingNo for starting the meeting.
     * @param displayName displayName in meeting.
     */
    int startMeeting( Context context, String userId, String zoomToken, int userType, String meetingNo, String displayName);

    /**
     * Same as the token-based start above, with option flags. A null opts means the SDK defaults
     * are used.
     */
    int startMeeting( Context context, String userId, String zoomToken,int userType, String meetingNo, String displayName, ZmStartMeetingOptions opts);

    /**
     * Start a instant meeting.
     */
    int startInstantMeeting( Context context );
    /**
     * A null opts means the SDK default instant-meeting options are used.
     */
    int startInstantMeeting( Context context,  ZmInstantMeetingOptions opts);

    /**
     * Start a instant meeting with the self-generated token.
     * @param userId userId for using the API.
     * @param zoomToken  zoomToken to start an instant meeting.
     * @param displayName  displayName of the user.
     */
    int startInstantMeeting( Context context, String userId, String zoomToken,int userType, String displayName );

    /**
     * Unlike the other option overloads, the implementation hands these options to the SDK without
     * converting them.
     */
    int startInstantMeeting( Context context, String userId, String zoomToken,int userType, String displayName, ZmInstantMeetingOptions opts );

    /**
     * Join a meeting.
     * @param displayName   displayName of the user.
     */
    int joinMeeting( Context context, String meetingNo, String displayName );

    /**
     * Join a meeting.
     * @param displayName   displayName of the user.
     * @param password  password of the meeting.
     */
    int joinMeeting( Context context, String meetingNo, String displayName, String password );

    /**
     * Join a meeting.
     * @param displayName   displayName of the user.
     * @param opts   {@link ZmJoinMeetingOptions}
     */
    int joinMeeting(Context context, String meetingNo, String displayName, ZmJoinMeetingOptions opts);

    /**
     * Join a meeting.
     * @param displayName   displayName of the user.
     * @param opts   {@link ZmJoinMeetingOptions}
     * @param password  password of the meeting.
     */
    int joinMeeting(Context context, String meetingNo, String displayName, String password, ZmJoinMeetingOptions opts);

    /**
     * Get the meeting status of the current meeting by using this method
     */
    int getMeetingStatus();

    /**
     * Using this method to end or leave the current meeting.
     * @param endIfPossible, if false it means leave the current meeting
     * */
    void  leaveCurrentMeeting(boolean endIfPossible );

    /**
     * Pause the meeting
     */
    void pauseCurrentMeeting();

    /**
     * Continue the meeting.
     */
    void resumeCurrentMeeting();

    /**
     * Return to the meeting.
     */
    void  returnToMeeting( Context context );

    /**
     * Get the meeting Id of the current meeting
     */
    long getCurrentMeetingID();

    /**
     * Get current meeting URL.
     */
    String getCurrentMeetingUrl();

    /**
     * Get the status of whether the meeting is locked.
     */
    boolean isCurrentMeetingLocked();

    /**
     * Get the status of whether you are the host of the current meeting.
     */
    boolean isCurrentMeetingHost();

    /**
     * dial out user
     * @param number: user phone number to dial
     * @param userName user name in current meeting
     * @param isCallMe to identify caller,
     * @return true if start dial out successful,otherwise false.
     */
    boolean dialOutUser(String number, String userName, boolean isCallMe);


    /**
     * cancel dial out
     * @param isCallMe to identify caller.
     */
    boolean cancelDialOut(boolean isCallMe);

    /**
     *  check if is dialing out now
     * @return true if it is dialing out,otherwise false
     */
    boolean isDialOutInProgress();

    /**
     * Returns one helper created on first use, and the same instance on every later call.
     */
    ZmInviteRoomSystemHelper getInviteRoomSystemHelper();

    /**
     * try to retrieve the microphone when the user disconnect audio of the meeting.
     * @return true if start retrieve microphone successful,otherwise false
     */
    boolean tryRetrieveMicrophone();
}
