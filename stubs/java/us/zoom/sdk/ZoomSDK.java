package us.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.belrozo.videobox.dropbox.DropboxSession;

/**
 * Stand-in for the meeting SDK's entry point: checks the app key and secret (no server: a
 * non-empty pair passes), keeps the domain and the cloud-storage settings, and hands out the
 * services of the in-process meeting (com.belrozo.videobox.confapp.ConfMgr).
 */
public class ZoomSDK {
    private static final String VERSION = "4.0-standin";
    private static final String PREF_KEY_APP_KEY = "zoom_sdk_last_verified_app_key";
    private static final String PREF_KEY_APP_SECRET = "zoom_sdk_last_verified_app_secret";
    private static final String PREF_KEY_APP_VERIFIED = "zoom_sdk_is_app_verified";

    private static ZoomSDK sInstance;

    private Context mContext;
    private ZoomSDKInitializeListener mInitListener;
    private boolean mInitialized;
    private String mDomain;
    private MeetingService mMeetingService;
    private InMeetingService mInMeetingService;
    private MeetingSettingsHelper mSettingsHelper;
    private String mOneDriveClientId;
    private String[] mBoxKeyPair;
    private String[] mGoogleDriveInfo;
    private String[] mGoogleDriveAuthResult;

    public static synchronized ZoomSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZoomSDK();
        }
        return sInstance;
    }

    /**
     * autoRetryVerifyApp is not used: there is no server to retry.
     */
    public void initialize(Context context, String appKey, String appSecret, String domain,
            boolean autoRetryVerifyApp, ZoomSDKInitializeListener listener) {
        mContext = context.getApplicationContext();
        mInitListener = listener;
        if (!verify(appKey, appSecret)) {
            listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
            return;
        }
        mDomain = domain;
        mMeetingService = new MeetingService(this);
        mInMeetingService = new InMeetingService();
        mSettingsHelper = new MeetingSettingsHelperImpl();
        mInitialized = true;
        // The listener is called before initialize returns, whereas the SDK calls it later, once
        // the key and secret have been checked.
        listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Checks the pair again and tells the listener given to initialize.
     */
    public void verifyApp(String appKey, String appSecret, boolean autoRetryVerifyApp) {
        if (!mInitialized) {
            return;
        }
        boolean ok = verify(appKey, appSecret);
        mInitListener.onZoomSDKInitializeResult(ok ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
    }

    /**
     * Writes the outcome to the app's default preferences file.
     */
    private boolean verify(String appKey, String appSecret) {
        boolean ok = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
        SharedPreferences.Editor editor = mContext.getSharedPreferences(
                mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        if (ok) {
            editor.putString(PREF_KEY_APP_KEY, appKey).putString(PREF_KEY_APP_SECRET, appSecret);
        }
        editor.putBoolean(PREF_KEY_APP_VERIFIED, ok).apply();
        return ok;
    }

    public String getVersion(Context context) {
        // Always this fixed string, whatever the context, where the SDK gives the version of its
        // own build.
        return VERSION;
    }

    public boolean isDeviceSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getDomain() {
        return mDomain;
    }

    public boolean setDropBoxAppKeyPair(Context context, String key, String secret) {
        return DropboxSession.setAppKeyPair(context, key, secret);
    }

    public boolean setOneDriveClientId(Context context, String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return false;
        }
        mOneDriveClientId = clientId;
        return true;
    }

    public boolean setBoxAppKeyPair(Context context, String boxKey, String boxSecret) {
        if (TextUtils.isEmpty(boxKey) || TextUtils.isEmpty(boxSecret)) {
            return false;
        }
        mBoxKeyPair = new String[] {boxKey, boxSecret};
        return true;
    }

    /**
     * Refused (false) before initialize: ZmSDK passes this call on without checking setup.
     */
    public boolean setGoogleDriveInfo(Context context, String webClientId, String secret, String redirectURL,
            String googleLoginUrl) {
        if (!mInitialized || TextUtils.isEmpty(webClientId) || TextUtils.isEmpty(secret)
                || TextUtils.isEmpty(redirectURL) || TextUtils.isEmpty(googleLoginUrl)) {
            return false;
        }
        mGoogleDriveInfo = new String[] {webClientId, secret, redirectURL, googleLoginUrl};
        return true;
    }

    /**
     * Kept only once the SDK is set up (ZmSDK passes this call on without checking setup).
     */
    public void setGoogleDriveAuthResult(Context context, String authCode, String errorMsg) {
        if (!mInitialized) {
            return;
        }
        mGoogleDriveAuthResult = new String[] {authCode, errorMsg};
    }

    public MeetingService getMeetingService() {
        return mInitialized ? mMeetingService : null;
    }

    public InMeetingService getInMeetingService() {
        return mInitialized ? mInMeetingService : null;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return mInitialized ? mSettingsHelper : null;
    }

    public String getPreferenceKeyLastVerifiedAppKey() {
        return PREF_KEY_APP_KEY;
    }

    public String getPreferenceKeyLastVerifiedAppSecret() {
        return PREF_KEY_APP_SECRET;
    }

    public String getPreferenceKeyIsAppVerified() {
        return PREF_KEY_APP_VERIFIED;
    }
}
