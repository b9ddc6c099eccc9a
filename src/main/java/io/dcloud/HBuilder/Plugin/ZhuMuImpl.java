/*
 * Wraps the meeting SDK for the plugin. The constructor initializes the shared SDK singleton or,
 * if it is already initialized, registers this object as a meeting listener at once; the init
 * callback registers it only after setup succeeds. JoinMeeting and StartMeeting store the calling
 * webview in a static field, call the SDK meeting service and return its result code, or -1 when
 * the SDK is not ready. Each meeting event is forwarded to that webview as a script call. Starting
 * a different meeting while one is active asks the user first, keeps the arguments, leaves the
 * current meeting, and calls StartMeeting again when the disconnect event arrives.
 */
package io.dcloud.HBuilder.Plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.zhumu.ZmError;
import com.android.zhumu.ZmJoinMeetingOptions;
import com.android.zhumu.ZmMeetingEvent;
import com.android.zhumu.ZmMeetingService;
import com.android.zhumu.ZmMeetingServiceListener;
import com.android.zhumu.ZmMeetingStatus;
import com.android.zhumu.ZmSDK;
import com.android.zhumu.ZmSDKInitializeListener;
import com.android.zhumu.ZmStartMeetingOptions;

import io.dcloud.common.DHInterface.IWebview;

public class ZhuMuImpl implements Constants,
        ZmSDKInitializeListener, ZmMeetingServiceListener {
    /**
     * Name of the page-side function that onMeetingEvent calls with three numeric arguments.
     */
    private static final String MEETING_EVENT_FUNCTION = "MeetingEvent";
    /**
     * Static, so it holds the number last passed to join or start by any instance; it is set
     * before the SDK call and keeps its value if that call fails.
     */
    static String curMeetingNum;
    /**
     * Set only by the dialog's confirm button and cleared in onMeetingEvent; together with
     * mPendingStartArgs it carries a deferred start across leaving the current meeting.
     */
    boolean mbPendingStartMeeting = false;
    /**
     * Five entries in StartMeeting's parameter order: number, password, user name, user id, token.
     */
    String[] mPendingStartArgs;
    /**
     * Passed as the type argument of every startMeeting call.
     */
    private static final int STYPE = 99;
    Context context;
    /**
     * Static, so events from any instance go to the webview set last, either here or by the
     * plugin's UpdateMeetingEventWebView.
     */
    static IWebview pWebview;

    public ZhuMuImpl(Context activity) {
        context = activity;
        ZmSDK sdk = ZmSDK.getInstance();
        boolean bInitialized = sdk.isInitialized();
        if (!bInitialized)
            sdk.initSDK(context, APP_KEY, APP_SECRET, WEB_DOMAIN, this);
        else
            registerMeetingServiceListener();
    }

    /**
     * Returns -1 without touching the meeting service when the SDK is not initialized; otherwise
     * it returns joinMeeting's code unchanged.
     */
    public int JoinMeeting(IWebview webview,String meetingNo, String meetingPwd, String userName) {
        pWebview=webview;
        int ret = 0;
        ZmSDK zmSDK = ZmSDK.getInstance();
        if (!zmSDK.isInitialized()) {
            Toast.makeText(context, "\u521d\u59cb\u5316\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
            return -1;
        }
        ZmMeetingService meetingService = zmSDK.getMeetingService();
        ZmJoinMeetingOptions opts = new ZmJoinMeetingOptions();
        // Joins with audio enabled.
        opts.no_audio = false;
        ZhuMuImpl.curMeetingNum = meetingNo;
        ret = meetingService.joinMeeting(context, meetingNo, userName, meetingPwd, opts);
        return ret;
    }

    public int StartMeeting(IWebview webview,String meetingNo, String meetingPwd, String userName, String user_id, String token ) {

        pWebview=webview;
        int ret = 0;

        ZmSDK zmSDK = ZmSDK.getInstance();
        if (!zmSDK.isInitialized()) {
            Toast.makeText(context, "ZmSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
            return -1;
        }
        final ZmMeetingService meetingService = zmSDK.getMeetingService();
        // A non-idle status means a meeting is in progress. The requested number is parsed to
        // compare it with the current meeting ID: with "123456" and current ID 123456 the user
        // returns to that meeting and 0 is returned, and with "abc" a toast is shown and -2 is
        // returned.
        if (meetingService.getMeetingStatus() != ZmMeetingStatus.MEETING_STATUS_IDLE) {
            long lMeetingNo = 0;
            try {
                lMeetingNo = Long.parseLong(meetingNo);
            } catch (NumberFormatException e) {
                Toast.makeText(context, "\u65e0\u6548\u7684\u4f1a\u8bae\u53f7: " + meetingNo, Toast.LENGTH_LONG).show();
                return -2;
            }
            if (meetingService.getCurrentMeetingID() == lMeetingNo) {
                meetingService.returnToMeeting(context);
                return 0;
            } else {
                // The dialog does not block, so 1 is returned right away to mean the user is being
                // asked. The new meeting starts later, from onMeetingEvent, only if they confirm;
                // the negative button does nothing.
                new AlertDialog.Builder(context).
                        setMessage("\u60a8\u662f\u5426\u8981\u79bb\u5f00\u5f53\u524d\u4f1a\u8bae\uff0c\u53d1\u8d77\u53e6\u4e00\u4e2a?").
                        setPositiveButton("\u662f", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Flag set before leaving so that the meeting-ended event
                                // starts the new meeting in onMeetingEvent.
                                mbPendingStartMeeting = true;
                                mPendingStartArgs = new String[] {meetingNo, meetingPwd, userName, user_id, token};
                                meetingService.leaveCurrentMeeting(false);
                            }
                        }).
                        setNegativeButton("\u5426", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                return 1;
            }

        }

        // Idle path: default start options, with the meeting number recorded before the SDK call.
        ZmStartMeetingOptions opts = new ZmStartMeetingOptions();
        ZhuMuImpl.curMeetingNum = meetingNo;
        ret = meetingService.startMeeting(context, user_id, token, STYPE, meetingNo, userName, opts);

        return ret;
    }

    @Override
    public void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode) {
        // Every event is forwarded, whether or not a start is pending; for example event 3 with
        // codes 0 and 0 becomes MeetingEvent(3,0,0).
        if (pWebview != null)
            pWebview.evalJS(MEETING_EVENT_FUNCTION + "(" + meetingEvent + "," + errorCode + "," + internalErrorCode + ")");
        if (meetingEvent == ZmMeetingEvent.MEETING_DISCONNECTED && mbPendingStartMeeting) {
            // Clearing the flag before the call keeps a later disconnect from starting the same
            // meeting again.
            mbPendingStartMeeting = false;
            StartMeeting(pWebview, mPendingStartArgs[0], mPendingStartArgs[1], mPendingStartArgs[2],
                    mPendingStartArgs[3], mPendingStartArgs[4]);
        }
    }

    // SDK Listener
    @Override
    public void onZmSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Listener registration waits for a success code; on failure no meeting events are
        // delivered.
        if (errorCode == ZmError.ZOOM_ERROR_SUCCESS)
            registerMeetingServiceListener();
    }

    /**
     * If the SDK has no meeting service yet, nothing is registered and no events reach this
     * object.
     */
    private void registerMeetingServiceListener() {
        ZmSDK sdk = ZmSDK.getInstance();
        ZmMeetingService service = sdk.getMeetingService();
        if (service != null)
            service.addListener(this);
    }

}
