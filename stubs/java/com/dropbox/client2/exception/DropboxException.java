package com.dropbox.client2.exception;

/**
 * Replacement for the cloud storage client (stubs/): a failed call.
 */
public class DropboxException extends Exception {
    private static final long serialVersionUID = 1L;

    public DropboxException(String message) {
        super(message);
    }
}
