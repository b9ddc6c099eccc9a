/*
 * Paths resolve under the local root instead of reaching the storage servers, and the session is
 * kept but never used to authorize a call, unlike the real client.
 */
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the cloud storage client's API (stubs/): the account is a local folder, named by
 * the system property "dropbox.root".
 */
public class DropboxAPI<S> {
    public static final String ROOT_PROPERTY = "dropbox.root";

    private final S mSession;

    public DropboxAPI(S session) {
        mSession = session;
    }

    public static class Entry {
        public String path;
        public boolean isDir;
        public long bytes;
        public List<Entry> contents;
    }

    public static class DropboxFileInfo {
        private final long mFileSize;

        DropboxFileInfo(long fileSize) {
            mFileSize = fileSize;
        }

        public long getFileSize() {
            return mFileSize;
        }
    }

    /**
     * Here the hash and rev arguments are ignored, so an unchanged folder is never reported as not
     * modified and no older revision is read, unlike the real call.
     */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev)
            throws DropboxException {
        File file = find(path);
        Entry entry = entryOf(path, file);
        if (list && file.isDirectory()) {
            entry.contents = new ArrayList<>();
            String[] names = file.list();
            Arrays.sort(names);
            for (int i = 0; i < names.length && i < fileLimit; i++) {
                String child = path.endsWith("/") ? path + names[i] : path + "/" + names[i];
                entry.contents.add(entryOf(child, new File(file, names[i])));
            }
        }
        return entry;
    }

    public DropboxFileInfo getFile(String path, String rev, OutputStream os, ProgressListener listener)
            throws DropboxException {
        File file = find(path);
        if (file.isDirectory()) {
            throw new DropboxException("Not a file: " + path);
        }
        long total = file.length();
        long done = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            throw new DropboxException(e.getMessage());
        }
        return new DropboxFileInfo(done);
    }

    private static File find(String path) throws DropboxException {
        String root = System.getProperty(ROOT_PROPERTY);
        File file = root == null ? null : new File(root, path);
        if (file == null || !file.exists()) {
            // A missing path reads as the same internal error DropboxSession gives without a session.
            throw new DropboxException("Internal Error!");
        }
        return file;
    }

    private static Entry entryOf(String path, File file) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.bytes = entry.isDir ? 0 : file.length();
        return entry;
    }
}
