/*
 * Sign-in never leaves the app: the context is ignored and the app key pair is only stored, where
 * the real session opens a sign-in screen for the user.
 */
package com.dropbox.client2.android;

import android.content.Context;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;

import java.util.UUID;

/**
 * Replacement for the cloud storage client's session (stubs/). Sign-in stand-in: the OAuth2 flow
 * is accepted at once and issues a new token; no account service is reached.
 */
public class AndroidAuthSession {
    private final AppKeyPair mAppKeyPair;
    private String mIssuedToken;
    private String mOAuth2AccessToken;
    private AccessTokenPair mAccessTokenPair;

    public AndroidAuthSession(AppKeyPair appKeyPair) {
        mAppKeyPair = appKeyPair;
    }

    public void startOAuth2Authentication(Context context) {
        mIssuedToken = UUID.randomUUID().toString();
    }

    public boolean authenticationSuccessful() {
        return mIssuedToken != null;
    }

    public String finishAuthentication() throws IllegalStateException {
        if (mIssuedToken == null) {
            throw new IllegalStateException("No authentication flow was started");
        }
        mOAuth2AccessToken = mIssuedToken;
        mIssuedToken = null;
        return mOAuth2AccessToken;
    }

    public boolean isLinked() {
        return mOAuth2AccessToken != null || mAccessTokenPair != null;
    }

    public void unlink() {
        mIssuedToken = null;
        mOAuth2AccessToken = null;
        mAccessTokenPair = null;
    }

    public void setOAuth2AccessToken(String token) {
        mOAuth2AccessToken = token;
    }

    public String getOAuth2AccessToken() {
        return mOAuth2AccessToken;
    }

    public void setAccessTokenPair(AccessTokenPair pair) {
        mAccessTokenPair = pair;
    }

    public AccessTokenPair getAccessTokenPair() {
        return mAccessTokenPair;
    }
}
