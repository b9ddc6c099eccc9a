package com.dropbox.client2.session;

/**
 * Replacement for the cloud storage client (stubs/): a key and its secret.
 */
public abstract class TokenPair {
    public final String key;
    public final String secret;

    protected TokenPair(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
