/*
 * Wraps a Dropbox SDK session: it resolves an app key pair, keeps the user's access token in
 * private shared preferences, and checks auth before metadata and file calls. The app key pair
 * sits in a static cache backed by the same preferences file as the token, so outside the fixed
 * package name setAppKeyPair has to run before a session can be built. The usual order is
 * startAuth, then endAuth once the auth activity returns, which stores the token. A later instance
 * rebuilds the session in its constructor when a token is stored, and loadAuth then puts that
 * token into it.
 */
package com.belrozo.videobox.dropbox;

import android.content.Context;
import android.content.SharedPreferences;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;

import java.io.OutputStream;

import us.zoom.androidlib.util.StringUtil;

public class DropboxSession {

	/**
	 * Resolved once at construction, so a later setAppKeyPair call does not change the pair used
	 * by an existing instance.
	 */
	private final AppKeyPair mAppKeyPair;
	/**
	 * Process-wide cache filled by setAppKeyPair or lazily from preferences in getAppKeyPair; null
	 * means no complete pair is known.
	 */
	private static AppKeyPair sAppKeyPair = null;
	/**
	 * One preferences file holds both the app key pair and the access token, so clearing it in
	 * setAppKeyPair drops both.
	 */
	private static final String ACCOUNT_PREFS_NAME = "dropbox_prefs";
	private static final String PREF_KEY_APP_KEY = "APP_KEY";
	private static final String PREF_KEY_APP_SECRET = "APP_SECRET";
	private static final String ACCESS_KEY_NAME = "ACCESS_KEY";
	private static final String ACCESS_SECRET_NAME = "ACCESS_SECRET";
	private static final String ZOOM_APP_KEY = "YOUR_DROPBOX_APP_KEY";
	private static final String ZOOM_APP_SECRET = "YOUR_DROPBOX_APP_SECRET";
	private static AppKeyPair sZoomAppKeyPair = new AppKeyPair(ZOOM_APP_KEY, ZOOM_APP_SECRET);
	private final boolean USE_OAUTH1 = false;
	private AndroidAuthSession mSession;
	private DropboxAPI<AndroidAuthSession> mApi;
	private Context mContext;
	private boolean mSuccess = false;

	public DropboxSession(Context context) {
		super();
		mContext = context;
		mAppKeyPair = getAppKeyPair(mContext);

		SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
		String key = prefs.getString(ACCESS_KEY_NAME, null);
		String secret = prefs.getString(ACCESS_SECRET_NAME, null);
		// A session is built only when both token fields are non-empty; the token is not set into
		// it here, which is left to loadAuth.
		if (!(StringUtil.isEmptyOrNull(key) || StringUtil.isEmptyOrNull(secret))) {
			createSession();
		}
	}

	/**
	 * Returns true only when both values are non-empty and get stored. Empty or null input forgets
	 * the cached pair and clears the whole preferences file, stored access token included. A null
	 * context does nothing and returns false.
	 */
	public static boolean setAppKeyPair(Context context, String appKey, String appSecret) {
		boolean ret = false;
		if (context != null) {
			if (StringUtil.isEmptyOrNull(appKey) || StringUtil.isEmptyOrNull(appSecret)) {
				sAppKeyPair = null;

				SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.clear();
				edit.commit();
			} else {
				sAppKeyPair = new AppKeyPair(appKey, appSecret);
				ret = true;

				// stored to the share preferences
				SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString(PREF_KEY_APP_KEY, appKey);
				edit.putString(PREF_KEY_APP_SECRET, appSecret);
				edit.commit();
			}
		}
		return ret;
	}

	/**
	 * The fixed package name always gets the built-in pair, and other packages get the cached
	 * pair, loaded from preferences on first need. Returns null for a null context or when no
	 * complete pair was ever stored.
	 */
	public static AppKeyPair getAppKeyPair(Context context) {
		AppKeyPair appKeyPair = null;
		if (context != null) {
			if ("us.zoom.videomeetings".equals(context.getPackageName())) {
				appKeyPair = sZoomAppKeyPair;
			} else {
				if (sAppKeyPair == null) {
					SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
					String apiKey = prefs.getString(PREF_KEY_APP_KEY, null);
					String secret = prefs.getString(PREF_KEY_APP_SECRET, null);
					if (!(StringUtil.isEmptyOrNull(apiKey) || StringUtil.isEmptyOrNull(secret))) {
						sAppKeyPair = new AppKeyPair(apiKey, secret);
					}
				}
				appKeyPair = sAppKeyPair;
			}
		}
		return appKeyPair;
	}

	/**
	 * Unlinks any previous session before replacing it, and rebuilds mApi so it always wraps the
	 * current session.
	 */
	private void createSession() {
		if (mSession != null) {
			mSession.unlink();
		}
		mSession = new AndroidAuthSession(mAppKeyPair);
		mApi = new DropboxAPI<AndroidAuthSession>(mSession);
	}

	/**
	 * Removes only the stored token, not the app key pair, so a new session can still be created
	 * afterwards.
	 */
	public void close() {
		if (mSession != null) {
			mSession.unlink();
		}
		clearKeys();
		mSession = null;
		mApi = null;
	}

	/**
	 * Does nothing when already linked; otherwise replaces any old session and launches the OAuth2
	 * flow, whose outcome endAuth reads.
	 */
	public void startAuth(Context context) {
		if (context == null || isAuthed()) {
			return;
		}
		createSession();
		mSession.startOAuth2Authentication(context);
	}

	/**
	 * Call after the auth flow returns. On success it finishes auth and persists the token through
	 * storeAuth. An IllegalStateException while finishing counts as failure, and no session at all
	 * returns false.
	 */
	public boolean endAuth() {
		if (mSession != null) {
			if (mSession.authenticationSuccessful()) {
				try {
					mSession.finishAuthentication();
					storeAuth();
					mSuccess = true;
				} catch (IllegalStateException e) {
					mSuccess = false;
				}
			} else {
				mSuccess = false;
			}
			return mSuccess;
		}
		return false;
	}

	public boolean isAuthed() {
		return mSession == null ? false : mSession.isLinked();
	}

	/**
	 * The marker key "oauth2:" written by storeAuth means the secret field holds an OAuth2 token;
	 * any other key is read as an OAuth1 key/secret pair. Missing or empty values leave the
	 * session unchanged.
	 */
	public void loadAuth() {
		if (mSession == null) {
			return;
		}
		SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
		String key = prefs.getString(ACCESS_KEY_NAME, null);
		String secret = prefs.getString(ACCESS_SECRET_NAME, null);
		if (key == null || secret == null || key.length() == 0 || secret.length() == 0)
			return;

		if (key.equals("oauth2:")) {
			mSession.setOAuth2AccessToken(secret);
		} else {
			mSession.setAccessTokenPair(new AccessTokenPair(key, secret));
		}
	}

	/**
	 * Requires a non-null mSession. An OAuth2 token takes precedence and is saved under the marker
	 * key; if neither token type exists, nothing is written.
	 */
	public void storeAuth() {
		String oauth2AccessToken = mSession.getOAuth2AccessToken();
		if (oauth2AccessToken != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(ACCESS_KEY_NAME, "oauth2:");
			edit.putString(ACCESS_SECRET_NAME, oauth2AccessToken);
			edit.commit();
		} else {
			AccessTokenPair oauth1AccessToken = mSession.getAccessTokenPair();
			if (oauth1AccessToken != null) {
				SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString(ACCESS_KEY_NAME, oauth1AccessToken.key);
				edit.putString(ACCESS_SECRET_NAME, oauth1AccessToken.secret);
				edit.commit();
			}
		}
	}

	public void clearKeys() {
		SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(ACCESS_KEY_NAME);
		edit.remove(ACCESS_SECRET_NAME);
		edit.commit();
	}

	/**
	 * Both SDK wrappers throw DropboxException when no session was created or it is not linked, so
	 * callers handle a single exception type.
	 */
	public DropboxAPI.Entry metadata(String path, int fileLimit, String hash, boolean list, String rev)
			throws DropboxException {
		if (mApi == null) {
			throw new DropboxException("Internal Error!");
		}
		if (!isAuthed()) {
			throw new DropboxException("It had not authorized!");
		}
		return mApi.metadata(path, fileLimit, hash, list, rev);
	}

	public DropboxAPI.DropboxFileInfo getFile(String path, String rev, OutputStream outputStream,
			ProgressListener listener) throws DropboxException {
		if (mApi == null) {
			throw new DropboxException("Internal Error!");
		}
		if (!isAuthed()) {
			throw new DropboxException("It had not authorized!");
		}
		return mApi.getFile(path, rev, outputStream, listener);
	}
}
