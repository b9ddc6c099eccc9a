/*
 * Exposes the meeting features to the page through the hybrid runtime's StandardFeature. Each
 * public method receives the calling webview and a JSON argument array whose first entry is the
 * callback ID. InitZhuMu, JoinMeeting and StartMeeting construct a ZhuMuImpl and reply through
 * JSUtil.execCallback, while IsZmInitialized and UpdateMeetingEventWebView return a wrapped JS
 * value synchronously. GenerateMeetingInfo fetches account data through HttpImpl on a background
 * thread and posts the reply back through a Handler. The static fields are shared by all
 * instances.
 */
package io.dcloud.HBuilder.Plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.zhumu.ZmSDK;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuMuPlugin extends StandardFeature {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the plugin, so
     * callbacks posted by GenerateMeetingInfo run on that thread.
     */
    Handler mHandler = new Handler();

    /**
     * Static fields are shared across all plugin instances and calls and hold the latest request;
     * each GenerateMeetingInfo reply uses its own call's values.
     */
    public static String user_id="";
    public static String token="";
    public static String user_name="";
    public static String meet_num="";
    public static IWebview tempWebview=null;
    public static String tempCallBackId="";
    public static String zmEmail="";

    @Override
    public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {
        // Each later call overwrites this with its webview's context.
        context = pContext;

    }

    Context context;

    //初始化SDK
    public void InitZhuMu(final IWebview pWebview, JSONArray array) {
        context = pWebview.getContext();

        String ReturnString = null;
        // optString yields an empty string for a missing index, so an absent callback ID is passed
        // on as "".
        String CallBackID = array.optString(0);
        int status = JSUtil.OK;
        try {
            // Construction alone starts SDK setup; the callback below reports OK even if setup
            // later fails, and an error if it throws here.
            new ZhuMuImpl(context);
        } catch (Exception e) {
            e.printStackTrace();
            status = JSUtil.ERROR;
        } finally {
            JSUtil.execCallback(pWebview, CallBackID, ReturnString, status, false);
        }
    }

    /**
     * Returns "true" or "false" synchronously instead of through a callback; any exception from
     * the SDK query gives "false".
     */
    public String  IsZmInitialized(final IWebview pWebview, JSONArray array) {
        context = pWebview.getContext();

        String ReturnString = null;
        String CallBackID = array.optString(0);
        try {
            ZmSDK sdk = ZmSDK.getInstance();
            boolean bInitialized = sdk.isInitialized();
            if (bInitialized){
                ReturnString="true";
            } else{
                ReturnString="false";
            }

        } catch (Exception e) {
            e.printStackTrace();
            ReturnString="false";
        }

        return JSUtil.wrapJsVar(ReturnString, true);

    }

    //加入会议
    public void JoinMeeting(final IWebview pWebview, JSONArray array) {
        context = pWebview.getContext();

        String ReturnString = null;
        String CallBackID = array.optString(0);
        try {
            // Indices 1 to 3 hold the meeting number, password and user name; missing entries
            // become empty strings.
            String meetingNo = array.optString(1);
            String meet_pwds = array.optString(2);
            String userName = array.optString(3);

            // Empty meeting number shows a toast and answers with an error before the SDK call.
            if (meetingNo.length() == 0) {
                Toast.makeText(pWebview.getContext(), "请输入会议号", Toast.LENGTH_LONG).show();
                JSUtil.execCallback(pWebview, CallBackID, ReturnString, JSUtil.ERROR, false);
                return;
            }
            ZhuMuImpl impl = new ZhuMuImpl(pWebview.getContext());
            int joinMeeting = impl.JoinMeeting(pWebview, meetingNo, meet_pwds, userName);
             // Carries ZhuMuImpl's code as text, for example "-1" when the SDK is not initialized.
             ReturnString = String.valueOf(joinMeeting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after an exception, in which case the reply is a null result with OK
        // status.
        JSUtil.execCallback(pWebview, CallBackID, ReturnString, JSUtil.OK, false);
    }

    //生成会议信息
    public void GenerateMeetingInfo(final IWebview pWebview, JSONArray array) {
        context = pWebview.getContext();

         // The static fields keep this request for other code in the class; the background work
         // reads the local copies below instead.
         tempWebview = pWebview;
         tempCallBackId = array.optString(0);
         zmEmail = array.optString(1);
         // This call's own copies, which a later call does not overwrite.
         final String callBackId = tempCallBackId;
         final String email = zmEmail;

        try {

            Runnable connect = new Runnable() {
                @Override
                public void run() {

                    // Network request runs off the main thread; a null result answers with an
                    // error.
                    final Meeting mMeeting = HttpImpl.httpWithPost(email);
                    if (mMeeting != null) {
                        //将响应结果写入回调函数

                        user_id=mMeeting.getId();
                        token= mMeeting.getToken();
                        user_name=mMeeting.getUsername();
                        meet_num=mMeeting.getPmi();

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // No reply is sent when the callback ID is empty.
                                if(pWebview!=null&&!callBackId.isEmpty()){

                                    // JSON is built by concatenation, each value quoted and
                                    // escaped.
                                    String ReturnString="{ \"user_id\":"+JSONObject.quote(mMeeting.getId())+", \"token\":"+JSONObject.quote(mMeeting.getToken())+", \"user_name\": "+JSONObject.quote(mMeeting.getUsername())+",\"meet_num\":"+JSONObject.quote(mMeeting.getPmi())+" }";

                                    JSUtil.execCallback(pWebview,  callBackId, ReturnString, JSUtil.OK, false);

                                }
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                JSUtil.execCallback(pWebview, callBackId, null, JSUtil.ERROR, false);
                            }
                        });
                    }
                }
            };
            // Each call starts its own thread, so overlapping calls each answer their own
            // callback.
            new Thread(connect).start();

        } catch (Exception e) {
            JSUtil.execCallback(tempWebview, tempCallBackId, "", JSUtil.OK, false);
        }


    }

    //开始会议
    public void StartMeeting(final IWebview pWebview, JSONArray array){
        context = pWebview.getContext();

        String ReturnString=null;
        String CallBackID=array.optString(0);
        try {

            // Indices 1 to 5 hold number, password, user name, user id and token.
            String meetingNo=array.optString(1);
            String meet_pwds=array.optString(2);
            String userName=array.optString(3);
            String user_id=array.optString(4);
            String token=array.optString(5);

            if(meetingNo.length()==0){
              Toast.makeText(pWebview.getContext(), "请输入会议号", Toast.LENGTH_LONG).show();
                JSUtil.execCallback(pWebview, CallBackID, ReturnString, JSUtil.ERROR, false);
                return;
           }
          ZhuMuImpl impl = new ZhuMuImpl(pWebview.getContext());
          // Possible codes: -1 not initialized, -2 unparsable number while a meeting is active, 0
          // returned to the same meeting, 1 user asked to switch meetings, otherwise the SDK's
          // startMeeting result.
          int  startMeeting = impl.StartMeeting(pWebview,meetingNo,meet_pwds,userName,user_id,token);
          ReturnString=Integer.toString(startMeeting);

        }catch (Exception e){
            e.printStackTrace();
        }
        JSUtil.execCallback(pWebview, CallBackID, ReturnString, JSUtil.OK, false);
    }

    //更新会议事件web视图
    public String UpdateMeetingEventWebView(final IWebview pWebview, JSONArray array){
        context = pWebview.getContext();
        // From now on, meeting events from any ZhuMuImpl are delivered to this webview.
        ZhuMuImpl.pWebview=pWebview;

        return JSUtil.wrapJsVar("true", true);
    }
}
