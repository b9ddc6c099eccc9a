package com.dropbox.client2.session;

/**
 * Replacement for the cloud storage client (stubs/): the app's key and secret.
 */
public class AppKeyPair extends TokenPair {
    public AppKeyPair(String key, String secret) {
        super(key, secret);
    }
}
