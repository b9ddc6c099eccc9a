package com.dropbox.client2.session;

/**
 * Replacement for the cloud storage client (stubs/): an OAuth1 access token and its secret.
 */
public class AccessTokenPair extends TokenPair {
    public AccessTokenPair(String key, String secret) {
        super(key, secret);
    }
}
