package com.dropbox.client2;

/**
 * Replacement for the cloud storage client (stubs/): told how much of a transfer is done.
 */
public abstract class ProgressListener {
    public abstract void onProgress(long bytes, long total);
}
