package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

/**
 * Stand-in for the meeting SDK's meeting service: starts, joins and leaves the one in-process
 * meeting of the engine (ConfMgr) and opens the meeting screen; no servers. A phone dial-out
 * stays in progress until cancelled or the meeting ends (no phone network answers).
 */
public class MeetingService {
    private static final int ERROR_SUCCESS = 0;
    private static final int ERROR_INCORRECT_MEETING_NUMBER = 1;
    private static final int ERROR_INVALID_ARGUMENTS = 99;
    private static final int ERROR_INVALID_STATUS = 101;

    private static final Random sRandom = new Random();

    private final ZoomSDK mSdk;
    private final InviteRoomSystemHelper mRoomSystemHelper;
    private final List<MeetingServiceListener> mListeners = new ArrayList<>();
    private final List<DialOutStatusListener> mDialOutListeners = new ArrayList<>();
    private boolean mDialingOut;

    MeetingService(ZoomSDK sdk) {
        mSdk = sdk;
        mRoomSystemHelper = new InviteRoomSystemHelper(sdk);
    }

    public void addListener(MeetingServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        mListeners.remove(listener);
    }

    public void addDialOutListener(DialOutStatusListener listener) {
        if (!mDialOutListeners.contains(listener)) {
            mDialOutListeners.add(listener);
        }
    }

    public void removeDialOutListener(DialOutStatusListener listener) {
        mDialOutListeners.remove(listener);
    }

    public int startMeeting(Context context, String meetingNo) {
        return startMeeting(context, meetingNo, null);
    }

    public int startMeeting(Context context, String meetingNo, StartMeetingOptions opts) {
        return enter(context, meetingNo, null, null, true, opts);
    }

    public int startMeeting(Context context, String userId, String zoomToken, int userType, String meetingNo,
            String displayName) {
        return startMeeting(context, userId, zoomToken, userType, meetingNo, displayName, null);
    }

    /**
     * Any non-empty user id and token are accepted, of any user type.
     */
    public int startMeeting(Context context, String userId, String zoomToken, int userType, String meetingNo,
            String displayName, StartMeetingOptions opts) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(zoomToken)) {
            return ERROR_INVALID_ARGUMENTS;
        }
        return enter(context, meetingNo, null, displayName, true, opts);
    }

    public int startInstantMeeting(Context context) {
        return startInstantMeeting(context, (InstantMeetingOptions) null);
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions opts) {
        return enter(context, newMeetingNumber(), null, null, true, opts);
    }

    public int startInstantMeeting(Context context, String userId, String zoomToken, int userType,
            String displayName) {
        return startInstantMeeting(context, userId, zoomToken, userType, displayName, null);
    }

    public int startInstantMeeting(Context context, String userId, String zoomToken, int userType,
            String displayName, InstantMeetingOptions opts) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(zoomToken)) {
            return ERROR_INVALID_ARGUMENTS;
        }
        return enter(context, newMeetingNumber(), null, displayName, true, opts);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName) {
        return joinMeeting(context, meetingNo, displayName, null, null);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName, String password) {
        return joinMeeting(context, meetingNo, displayName, password, null);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName, JoinMeetingOptions opts) {
        return joinMeeting(context, meetingNo, displayName, null, opts);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName, String password,
            JoinMeetingOptions opts) {
        return enter(context, meetingNo, password, displayName, false, opts);
    }

    public int getMeetingStatus() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() == null) {
            return MeetingStatus.MEETING_STATUS_IDLE;
        }
        return confMgr.isPaused() ? MeetingStatus.MEETING_STATUS_PAUSED : MeetingStatus.MEETING_STATUS_INMEETING;
    }

    /**
     * The in-process meeting ends for me whether or not endIfPossible asks to end it for all.
     */
    public void leaveCurrentMeeting(boolean endIfPossible) {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() == null) {
            return;
        }
        cancelDialOut(false);
        mRoomSystemHelper.cancelCallOutRoomSystem();
        confMgr.endConf();
        tellMeetingEvent(MeetingEvent.MEETING_DISCONNECTED);
    }

    public void pauseCurrentMeeting() {
        ConfMgr.getInstance().setPaused(true);
    }

    public void resumeCurrentMeeting() {
        ConfMgr.getInstance().setPaused(false);
    }

    public void returnToMeeting(Context context) {
        if (ConfMgr.getInstance().getMyself() != null) {
            showMeetingScreen(context);
        }
    }

    public long getCurrentMeetingID() {
        return ConfMgr.getInstance().getMeetingNumber();
    }

    public String getCurrentMeetingUrl() {
        return ConfMgr.getInstance().getMeetingUrl();
    }

    /**
     * Nothing in the stand-in locks a meeting.
     */
    public boolean isCurrentMeetingLocked() {
        return false;
    }

    public boolean isCurrentMeetingHost() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        return myself != null && myself.isHost();
    }

    /**
     * Starts one dial-out (to me or to someone else) while in a meeting.
     */
    public boolean dialOutUser(String number, String userName, boolean isCallMe) {
        if (ConfMgr.getInstance().getMyself() == null || TextUtils.isEmpty(number) || mDialingOut) {
            return false;
        }
        // isCallMe and userName are ignored here, and the status goes no further than calling,
        // while the SDK uses isCallMe and goes on to report how the call progresses.
        mDialingOut = true;
        tellDialOut(DialOutStatus.DIAL_STATUS_CALLING);
        return true;
    }

    public boolean cancelDialOut(boolean isCallMe) {
        if (!mDialingOut) {
            return false;
        }
        mDialingOut = false;
        tellDialOut(DialOutStatus.DIAL_STATUS_CANCELED);
        return true;
    }

    public boolean isDialOutInProgress() {
        return mDialingOut;
    }

    public InviteRoomSystemHelper getInviteRoomSystemHelper() {
        return mRoomSystemHelper;
    }

    public boolean tryRetrieveMicrophone() {
        return ConfMgr.getInstance().retrieveMicrophone();
    }

    private int enter(Context context, String meetingNo, String password, String displayName, boolean host,
            MeetingOptions opts) {
        if (meetingNo == null || !meetingNo.matches("[0-9]{1,18}") || Long.parseLong(meetingNo) == 0) {
            return ERROR_INCORRECT_MEETING_NUMBER;
        }
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() != null) {
            return ERROR_INVALID_STATUS;
        }
        long number = Long.parseLong(meetingNo);
        // Without a display name I am named after the device.
        String name = TextUtils.isEmpty(displayName) ? Build.MODEL : displayName;
        boolean video = opts == null || !opts.no_video;
        boolean audio = opts == null || !opts.no_audio;
        confMgr.startConf(number, password, "https://" + mSdk.getDomain() + "/j/" + number, name, host, video, audio);
        // The connected event goes out synchronously, inside the start or join call, with error
        // code 0 and no connecting status before it, whereas the SDK reports these events
        // asynchronously as the meeting is set up.
        tellMeetingEvent(MeetingEvent.MEETING_CONNECTED);
        showMeetingScreen(context);
        return ERROR_SUCCESS;
    }

    private static String newMeetingNumber() {
        return String.valueOf(100000000 + sRandom.nextInt(900000000));
    }

    private static void showMeetingScreen(Context context) {
        Intent intent = new Intent(context, MeetingActivityForZhumu.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void tellMeetingEvent(int event) {
        for (MeetingServiceListener l : mListeners.toArray(new MeetingServiceListener[0])) {
            l.onMeetingEvent(event, ERROR_SUCCESS, 0);
        }
    }

    private void tellDialOut(int status) {
        for (DialOutStatusListener l : mDialOutListeners.toArray(new DialOutStatusListener[0])) {
            l.onDialOutStatusChanged(status);
        }
    }
}
