/*
 * Wraps the ZoomSDK singleton. Callers get the shared instance through getInstance, call initSDK,
 * and receive the outcome on a ZmSDKInitializeListener. initSDK schedules the real initialization
 * on a Handler. ZoomSDK reports its result back through onZoomSDKInitializeResult, which forwards
 * it to the listener saved by the latest attempt. Most other methods check ZoomSDK.isInitialized
 * first and return null or false, or do nothing, when it is not. The service getters create their
 * implementations once and cache them in fields.
 */
package com.android.zhumu;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class ZmSDK implements ZoomSDKInitializeListener {
	private static final String VERSION = "4.0.29718.0414";

	private static final String TAG = ZmSDK.class.getName();

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	static ZmSDK mZmSDK;

	/**
	 * Created on the first initSDK call. new Handler() binds to the calling thread's Looper, so
	 * that thread must have one, and every posted attempt runs there.
	 */
	Handler mHandler;

	/**
	 * Overwritten by each attempt, so results go to the listener of the most recent attempt.
	 */
	ZmSDKInitializeListener mZmSDKInitializeListener;

	/**
	 * Counts attempts that have actually run; it picks the retry delay and caps further attempts.
	 */
	int initCount = 0;
	ZmMeetingService mMeetingService = null;
	ZmInMeetingService mInMeetingService = null;
	ZmMeetingSettingsHelper mMeetingSettingsHelper = null;

	@Override
	public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
		Log.i(TAG, "SDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);

		// Calls the stored listener without a null check, so a result arriving before any attempt
		// has run would fail here.
		mZmSDKInitializeListener.onZmSDKInitializeResult(errorCode, internalErrorCode);
	}

	public static synchronized ZmSDK getInstance() {
		if (mZmSDK == null) {
			mZmSDK = new ZmSDK();
		}
		return mZmSDK;
	}

	public ZmSDK() {
	}

	/**
	 * Never initializes directly. Before the fifth attempt has run it posts the attempt after 200
	 * ms; once initCount reaches 5 it waits 1000 ms. When initCount exceeds 1000, the call is
	 * dropped with only a warning. The count rises only when a posted attempt runs, so calls made
	 * before that all see the same count.
	 */
	public void initSDK(final Context context, final String appKey, final String appSecret, final String domain,
			final ZmSDKInitializeListener listener) {
		if (initCount > 1000) {
			Log.w(TAG,"SDK is initialized " + initCount + " times !!!");
		} else {
			if (mHandler == null) mHandler = new Handler();

			if (initCount >= 5) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						initSDK(context, appKey, appSecret, domain, true, listener);
					}
				}, 1000);
			} else {
				if (initCount < 5) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							initSDK(context, appKey, appSecret, domain, true, listener);
						}
					}, 200);
				}
			}
		}
	}

	/**
	 * Counts the attempt and stores the listener before calling initialize, because
	 * onZoomSDKInitializeResult reads mZmSDKInitializeListener.
	 */
	private void initSDK(Context context, String appKey, String appSecret, String domain, boolean autoRetryVerifyApp, ZmSDKInitializeListener listener) {
		initCount++;

		mZmSDKInitializeListener = listener;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (!zoomSDK.isInitialized()) {
			// Passing this makes ZoomSDK deliver its result through onZoomSDKInitializeResult.
			zoomSDK.initialize(context, appKey, appSecret, domain, autoRetryVerifyApp, this);
		} else {
			Log.w(TAG, "SDK is already initialized :!!!");

			// When ZoomSDK is already initialized, success is reported at once, with internal code
			// 0, and initialize is not called again.
			mZmSDKInitializeListener.onZmSDKInitializeResult(ZmError.ZOOM_ERROR_SUCCESS, 0);
		}
	}

	/**
	 * Returns null while ZoomSDK is not initialized.
	 */
	public String getVersion(Context context) {
		String version = null;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			version = zoomSDK.getVersion(context);
		}

		return version;
	}

	/**
	 * Reports false, not unsupported-by-check, when ZoomSDK is not initialized.
	 */
	public boolean isDeviceSupported(Context context) {
		boolean isDeviceSupported = false;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			isDeviceSupported = zoomSDK.isDeviceSupported(context);
		}

		return isDeviceSupported;
	}

	/**
	 * Silently does nothing before initialization.
	 */
	public void verifyApp(String appKey, String appSecret,  boolean autoRetryVerifyApp) {
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			zoomSDK.verifyApp(appKey, appSecret, autoRetryVerifyApp);
		}
	}

	public boolean isInitialized() {
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		return zoomSDK.isInitialized();
	}

	public void setDomain(String domain) {
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			zoomSDK.setDomain(domain);
		}
	}

	public String getDomain() {
		String domain = null;
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			domain = zoomSDK.getDomain();
		}

		return domain;
	}


	/**
	 * Returns false without calling ZoomSDK when it is not initialized; otherwise returns
	 * ZoomSDK's own result.
	 */
	public boolean setDropBoxAppKeyPair(Context context, String key, String secret) {
		boolean flag = false;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			flag = zoomSDK.setDropBoxAppKeyPair(context, key, secret);
		}

		return flag;
	}

	public boolean setOneDriveClientId(Context context, String clientId) {
		boolean flag = false;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			flag = zoomSDK.setOneDriveClientId(context, clientId);
		}

		return flag;
	}

	public boolean setBoxAppKeyPair(Context context,  String boxKey, String boxSecret) {
		boolean flag = false;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		if (zoomSDK.isInitialized()) {
			flag = zoomSDK.setBoxAppKeyPair(context, boxKey, boxSecret);
		}

		return flag;
	}

	/**
	 * Unlike the other setters, calls ZoomSDK without checking isInitialized.
	 */
	@Deprecated
	public boolean setGoogleDriveInfo(Context context, String webClientId, String secret, String redirectURL, String googleLoginUrl) {
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		return zoomSDK.setGoogleDriveInfo(context, webClientId, secret, redirectURL, googleLoginUrl);
	}

	@Deprecated
    public void setGoogleDriveAuthResult(Context context, String authCode, String errorMsg) {
		ZoomSDK zoomSDK = ZoomSDK.getInstance();
		zoomSDK.setGoogleDriveAuthResult(context, authCode, errorMsg);
	}

	/**
	 * Returns null until ZoomSDK is initialized. After that it builds one ZmMeetingServiceImpl
	 * bound to this wrapper and reuses it.
	 */
	public ZmMeetingService getMeetingService() {
		if(!isInitialized()) {
			return null;
		}

		if (mMeetingService == null) {
			mMeetingService = new ZmMeetingServiceImpl(this);
		}

		return mMeetingService;
	}

	/**
	 * Has no initialization check, unlike getMeetingService; the instance is created once and
	 * reused.
	 */
	public ZmInMeetingService getInMeetingService() {
		if (mInMeetingService == null) {
			mInMeetingService = new ZmInMeetingServiceImpl();
		}

		return mInMeetingService;
	}

	public ZmMeetingSettingsHelper getMeetingSettingsHelper() {
		if (mMeetingSettingsHelper == null) {
			mMeetingSettingsHelper = new ZmMeetingSettingsHelperImpl();
		}

		return mMeetingSettingsHelper;
	}

	/**
	 * Each of the three preference-key getters returns null while ZoomSDK is not initialized.
	 */
	public String getPreferenceKeyLastVerifiedAppSecret() {
		String result = null;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();

		if (zoomSDK.isInitialized()) {
			result = zoomSDK.getPreferenceKeyLastVerifiedAppSecret();
		}

		return result;
	}

	public String getPreferenceKeyLastVerifiedAppKey() {
		String result = null;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();

		if (zoomSDK.isInitialized()) {
			result = zoomSDK.getPreferenceKeyLastVerifiedAppKey();
		}

		return result;
	}

	public String getPreferenceKeyIsAppVerified() {
		String result = null;

		ZoomSDK zoomSDK = ZoomSDK.getInstance();

		if (zoomSDK.isInitialized()) {
			result = zoomSDK.getPreferenceKeyIsAppVerified();
		}

		return result;
	}
}
