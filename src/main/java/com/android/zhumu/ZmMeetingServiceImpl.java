/*
 * Maps this package's meeting API onto the SDK's MeetingService, which it looks up from the
 * ZoomSDK singleton on each call. Operations reach the SDK only once it reports it is initialized.
 * Before that, int methods return -1, getCurrentMeetingID returns 0, getCurrentMeetingUrl returns
 * null, boolean methods return false and void methods do nothing. Most overloads that take options
 * copy them field by field into new SDK option objects. The class registers itself as the SDK's
 * meeting and dial-out listener and relays each callback to the one listener of each kind held in
 * its fields, so a listener must be added before events can reach it.
 */
package com.android.zhumu;

import android.content.Context;
import android.util.Log;

import us.zoom.sdk.DialOutStatusListener;
import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.ZoomSDK;

public class ZmMeetingServiceImpl implements ZmMeetingService, MeetingServiceListener, DialOutStatusListener {
    private final static String TAG = ZmMeetingServiceImpl.class.getName();
    /**
     * Holds only one dial-out listener; a second addDialOutListener replaces the first.
     */
    ZmDialOutStatusListener zmDialOutStatusListener;
    /**
     * Holds only one meeting listener; addListener overwrites it and onMeetingEvent calls it
     * directly.
     */
    ZmMeetingServiceListener zmMeetingServiceListener;
    ZmSDK mZmSDK = null;
    /**
     * Created on first request by getInviteRoomSystemHelper and reused afterwards.
     */
    ZmInviteRoomSystemHelper zmInviteRoomSystemHelper = null;

    public ZmMeetingServiceImpl(ZmSDK zmSdk) {
        mZmSDK = zmSdk;
    }

    /**
     * Returns null while ZoomSDK.isInitialized() is false; the callers in this class check for
     * that null before forwarding. Because nothing is cached, a call made after initialization
     * picks up the service even if earlier calls got null.
     */
    private MeetingService getMeetingService() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = null;
        if(zoomSDK.isInitialized()) {
            meetingService = zoomSDK.getMeetingService();
        }
        return meetingService;
    }

    /**
     * Builds a fresh SDK StartMeetingOptions and copies twelve fields into it. With null input,
     * the new object's own defaults go to the SDK instead of null. A field added to
     * ZmStartMeetingOptions is lost unless it is copied here too.
     */
    private StartMeetingOptions getStartMeetingOpts(ZmStartMeetingOptions zmStartMeetingOptions) {
        StartMeetingOptions opts = new StartMeetingOptions();
        if(zmStartMeetingOptions != null) {
            opts.no_driving_mode = zmStartMeetingOptions.no_driving_mode;
            opts.no_invite = zmStartMeetingOptions.no_invite;
            opts.no_meeting_end_message = zmStartMeetingOptions.no_meeting_end_message;
            opts.no_titlebar = zmStartMeetingOptions.no_titlebar;
            opts.no_bottom_toolbar = zmStartMeetingOptions.no_bottom_toolbar;
            opts.no_dial_in_via_phone = zmStartMeetingOptions.no_dial_in_via_phone;
            opts.no_dial_out_to_phone = zmStartMeetingOptions.no_dial_out_to_phone;
            opts.no_disconnect_audio = zmStartMeetingOptions.no_disconnect_audio;
            opts.invite_options = zmStartMeetingOptions.invite_options;
            opts.meeting_views_options = zmStartMeetingOptions.meeting_views_options;
            opts.no_audio = zmStartMeetingOptions.no_audio;
            opts.no_video = zmStartMeetingOptions.no_video;
        }

        return opts;
    }

    /**
     * Does the same twelve-field copy as getStartMeetingOpts, for instant meetings.
     */
    private InstantMeetingOptions getInstantMeetingOpts(ZmInstantMeetingOptions zmInstantMeetingOptions) {
        InstantMeetingOptions opts = new InstantMeetingOptions();
        if(zmInstantMeetingOptions != null) {
            opts.no_driving_mode = zmInstantMeetingOptions.no_driving_mode;
            opts.no_invite = zmInstantMeetingOptions.no_invite;
            opts.no_meeting_end_message = zmInstantMeetingOptions.no_meeting_end_message;
            opts.no_titlebar = zmInstantMeetingOptions.no_titlebar;
            opts.no_bottom_toolbar = zmInstantMeetingOptions.no_bottom_toolbar;
            opts.no_dial_in_via_phone = zmInstantMeetingOptions.no_dial_in_via_phone;
            opts.no_dial_out_to_phone = zmInstantMeetingOptions.no_dial_out_to_phone;
            opts.no_disconnect_audio = zmInstantMeetingOptions.no_disconnect_audio;
            opts.invite_options = zmInstantMeetingOptions.invite_options;
            opts.meeting_views_options = zmInstantMeetingOptions.meeting_views_options;
            opts.no_audio = zmInstantMeetingOptions.no_audio;
            opts.no_video = zmInstantMeetingOptions.no_video;
        }

        return opts;
    }

    /**
     * Does the same twelve-field copy for join options. All three converters must be kept in step
     * when a field is added.
     */
    private JoinMeetingOptions getJoinMeetingOptions(ZmJoinMeetingOptions zmJoinMeetingOptions) {
        JoinMeetingOptions opts = new JoinMeetingOptions();
        if(zmJoinMeetingOptions != null) {
            opts.no_driving_mode = zmJoinMeetingOptions.no_driving_mode;
            opts.no_invite = zmJoinMeetingOptions.no_invite;
            opts.no_meeting_end_message = zmJoinMeetingOptions.no_meeting_end_message;
            opts.no_titlebar = zmJoinMeetingOptions.no_titlebar;
            opts.no_bottom_toolbar = zmJoinMeetingOptions.no_bottom_toolbar;
            opts.no_dial_in_via_phone = zmJoinMeetingOptions.no_dial_in_via_phone;
            opts.no_dial_out_to_phone = zmJoinMeetingOptions.no_dial_out_to_phone;
            opts.no_disconnect_audio = zmJoinMeetingOptions.no_disconnect_audio;
            opts.invite_options = zmJoinMeetingOptions.invite_options;
            opts.meeting_views_options = zmJoinMeetingOptions.meeting_views_options;
            opts.no_audio = zmJoinMeetingOptions.no_audio;
            opts.no_video = zmJoinMeetingOptions.no_video;
        }
        return opts;
    }

    @Override
    public void addListener(ZmMeetingServiceListener listener) {
        // The listener is stored first, but registration with the SDK happens only if it is
        // initialized. If it is not, no events arrive until addListener is called again after
        // initialization.
        zmMeetingServiceListener = listener;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.addListener(this);
        }
    }

    @Override
    public void removeListener(ZmMeetingServiceListener listener) {
        // Only the current listener is removed; another one stays set and registered.
        if (zmMeetingServiceListener != listener) {
            return;
        }
        // A null argument matches only when no listener is set, and this object is then still
        // unregistered from the SDK.
        zmMeetingServiceListener = null;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.removeListener(this);
        }
    }

    @Override
    public void addDialOutListener(ZmDialOutStatusListener listener) {
        // Works like addListener: if the SDK is not initialized, the listener is kept but not
        // registered.
        zmDialOutStatusListener = listener;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.addDialOutListener(this);
        }
    }

    @Override
    public void removeDialOutListener(ZmDialOutStatusListener listener) {
        // Same as removeListener: only the current listener is removed.
        if (zmDialOutStatusListener != listener) {
            return;
        }
        zmDialOutStatusListener = null;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.removeDialOutListener(this);
        }
    }

    @Override
    public int startMeeting(Context context, String meetingNo) {
        // The result stays -1 when the SDK is not initialized; otherwise it is whatever the SDK
        // returns.
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.startMeeting(context, meetingNo);
        }
        return ret;
    }

    @Override
    public int startMeeting(Context context, String meetingNo, ZmStartMeetingOptions opts) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            // Options are converted on each call, so a null opts becomes a default SDK options
            // object.
            ret = meetingService.startMeeting(context, meetingNo, getStartMeetingOpts(opts));
        }
        return ret;
    }

    @Override
    public int startMeeting(Context context, String userId, String zoomToken, int userType, String meetingNo, String displayName) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            // userType is forwarded as given; ZmMeetingService declares USER_TYPE_* values 99, 100
            // and 101 for it.
            ret = meetingService.startMeeting(context, userId, zoomToken, userType, meetingNo, displayName);
        }
        return ret;
    }

    @Override
    public int startMeeting( Context context, String userId, String zoomToken,int userType, String meetingNo, String displayName, ZmStartMeetingOptions opts) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.startMeeting(context, userId, zoomToken, userType, meetingNo, displayName, getStartMeetingOpts(opts));
        }
        return ret;
    }

    @Override
    public int startInstantMeeting(Context context) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.startInstantMeeting(context);
        }
        return ret;
    }

    @Override
    public int startInstantMeeting(Context context, ZmInstantMeetingOptions opts) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.startInstantMeeting(context, getInstantMeetingOpts(opts));
        }
        return ret;
    }

    @Override
    public int startInstantMeeting(Context context, String userId, String zoomToken,int userType, String displayName) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.startInstantMeeting(context, userId, zoomToken,userType, displayName);
        }
        return ret;
    }

    @Override
    public int startInstantMeeting( Context context, String userId, String zoomToken,int userType, String displayName, ZmInstantMeetingOptions opts ) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.startInstantMeeting(context, userId, zoomToken,userType, displayName, opts);
        }
        return ret;
    }

    @Override
    public int joinMeeting(Context context, String meetingNo, String displayName) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            // displayName and meetingNo reach the SDK unchanged; this layer does no validation.
            ret = meetingService.joinMeeting(context, meetingNo, displayName);
        }
        return ret;
    }

    @Override
    public int joinMeeting(Context context, String meetingNo, String displayName, String password) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.joinMeeting(context, meetingNo, displayName, password);
        }
        return ret;
    }

    @Override
    public int joinMeeting(Context context, String meetingNo, String displayName, ZmJoinMeetingOptions opts) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.joinMeeting(context, meetingNo, displayName, getJoinMeetingOptions(opts));
        }
        return ret;
    }

    @Override
    public int joinMeeting(Context context, String meetingNo, String displayName, String password, ZmJoinMeetingOptions opts) {
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.joinMeeting(context, meetingNo, displayName, password, getJoinMeetingOptions(opts));
        }
        return ret;
    }

    @Override
    public int getMeetingStatus() {
        // Returns -1 when the SDK is not initialized; otherwise it returns the SDK's status value.
        int ret = -1;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.getMeetingStatus();
        }
        return ret;
    }

    @Override
    public void leaveCurrentMeeting(boolean endIfPossible) {
        // Does nothing when the SDK is not initialized, and reports nothing back to the caller.
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.leaveCurrentMeeting(endIfPossible);
        }
    }

    @Override
    public void pauseCurrentMeeting() {
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.pauseCurrentMeeting();
        }
    }

    @Override
    public void resumeCurrentMeeting() {
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.resumeCurrentMeeting();
        }
    }

    @Override
    public void returnToMeeting(Context context) {
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            meetingService.returnToMeeting(context);
        }
    }

    @Override
    public long getCurrentMeetingID() {
        // 0 is returned when the SDK is not initialized.
        long ret = 0;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.getCurrentMeetingID();
        }
        return ret;
    }

    @Override
    public String getCurrentMeetingUrl() {
        // Callers must handle null, which is returned when the SDK is not initialized.
        String ret = null;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.getCurrentMeetingUrl();
        }
        return ret;
    }

    @Override
    public boolean isCurrentMeetingLocked() {
        // false here covers both an uninitialized SDK and an unlocked meeting.
        boolean ret = false;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.isCurrentMeetingLocked();
        }
        return ret;
    }

    @Override
    public boolean isCurrentMeetingHost() {
        boolean ret = false;
        MeetingService meetingService = getMeetingService();
        if(meetingService != null) {
            ret = meetingService.isCurrentMeetingHost();
        }
        return ret;
    }

    @Override
    public boolean dialOutUser(String number, String userName, boolean isCallMe) {
        MeetingService meetingService = getMeetingService();
        // false covers both an uninitialized SDK and a false result from the SDK's dialOutUser.
        return meetingService != null ? meetingService.dialOutUser(number, userName, isCallMe) : false;
    }

    @Override
    public boolean cancelDialOut(boolean isCallMe) {
        MeetingService meetingService = getMeetingService();
        return meetingService != null ? meetingService.cancelDialOut(isCallMe) : false;
    }

    @Override
    public boolean isDialOutInProgress() {
        MeetingService meetingService = getMeetingService();
        return meetingService != null ? meetingService.isDialOutInProgress() : false;
    }

    @Override
    public ZmInviteRoomSystemHelper getInviteRoomSystemHelper() {
        // Built on first request and reused; unlike the other methods, it does not depend on the
        // SDK being initialized.
        if(zmInviteRoomSystemHelper == null) {
            zmInviteRoomSystemHelper = new ZmInviteRoomSystemHelperImpl();
        }

        return zmInviteRoomSystemHelper;
    }

    @Override
    public boolean tryRetrieveMicrophone() {
        MeetingService meetingService = getMeetingService();
        return meetingService != null ? meetingService.tryRetrieveMicrophone() : false;
    }

    @Override
    public void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode) {
        // Logs each event with its three codes before relaying it.
        Log.i(TAG, "onMeetingEvent, meetingEvent=" + meetingEvent + ", errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
        // The three SDK values pass through unchanged to the listener stored by addListener.
        zmMeetingServiceListener.onMeetingEvent(meetingEvent, errorCode, internalErrorCode);

    }

    @Override
    public void onDialOutStatusChanged(int status) {
        // Relays the SDK's dial-out status unchanged to the listener stored by addDialOutListener,
        // without logging it.
        zmDialOutStatusListener.onDialOutStatusChanged(status);
    }
}
