/*
 * Checks DropboxSession against a local folder named by the dropbox.root property, which the tests
 * point at a JUnit temporary folder. Auth runs through startAuth then endAuth, tokens and the app
 * pair are kept in the dropbox_prefs preferences, and metadata and getFile read from that folder.
 * Each test stores the app key pair first, and the property is cleared afterwards so it can't
 * reach other tests.
 */
package com.belrozo.videobox.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DropboxSessionTest {
    @Rule public TemporaryFolder root = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences that DropboxSession writes; the tests read ACCESS_KEY,
     * ACCESS_SECRET and APP_SECRET from them directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("dropbox_prefs", 0);

    @Before
    public void setUp() {
        System.setProperty("dropbox.root", root.getRoot().getPath());
        // Storing a non-empty pair returns true. An empty secret returns false, as a later test
        // shows.
        assertTrue(DropboxSession.setAppKeyPair(app, "key", "secret"));
    }

    @After
    public void tearDown() {
        System.clearProperty("dropbox.root");
    }

    /**
     * Auth is completed by two calls on the same session, and endAuth must report success.
     */
    private DropboxSession linked() {
        DropboxSession session = new DropboxSession(app);
        session.startAuth(app);
        assertTrue(session.endAuth());
        return session;
    }

    @Test
    public void linksStoresTokenAndReadsFiles() throws Exception {
        root.newFolder("docs");
        Files.write(root.newFile("docs/a.txt").toPath(), "hello".getBytes());
        root.newFile("docs/b.txt");
        linked();
        assertEquals("oauth2:", prefs.getString("ACCESS_KEY", null));
        // A new session is not authed until loadAuth reads the stored token back.
        DropboxSession again = new DropboxSession(app);
        assertFalse(again.isAuthed());
        again.loadAuth();
        assertTrue(again.isAuthed());
        DropboxAPI.Entry docs = again.metadata("/docs", 10, null, true, null);
        // Index 1 holds b.txt, the second of the two files in docs.
        assertEquals("/docs/b.txt", docs.contents.get(1).path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long[] done = new long[1];
        ProgressListener progress = new ProgressListener() {
            @Override
            public void onProgress(long bytes, long total) {
                done[0] = bytes;
            }
        };
        // getFile writes the bytes to out and returns metadata whose size is 5, the length of
        // hello. The last progress report carries all 5 bytes.
        assertEquals(5, again.getFile("/docs/a.txt", null, out, progress).getFileSize());
        assertEquals("hello", out.toString());
        assertEquals(5, done[0]);
    }

    @Test
    public void appKeyPairIsReadBackClearedByEmptyValueAndBuiltInForZoom() throws Exception {
        Field cache = DropboxSession.class.getDeclaredField("sAppKeyPair");
        cache.setAccessible(true);
        // Clearing the static cache sends the next read to the preferences, showing the pair was
        // stored there.
        cache.set(null, null); // as a new process
        assertEquals("secret", DropboxSession.getAppKeyPair(app).secret);
        Context zoom = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "us.zoom.videomeetings";
            }
        };
        // A context reporting the Zoom package gets a built-in key rather than the stored one.
        assertEquals("YOUR_DROPBOX_APP_KEY", DropboxSession.getAppKeyPair(zoom).key);
        linked();
        // After linking, an empty secret returns false and removes everything, tokens included, so
        // the preferences are left empty.
        assertFalse(DropboxSession.setAppKeyPair(app, "key", ""));
        assertNull(DropboxSession.getAppKeyPair(app));
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void closeDropsTokensAndKeepsAppPair() {
        DropboxSession session = linked();
        // close removes both tokens, but APP_SECRET stays.
        session.close();
        assertFalse(session.isAuthed());
        assertFalse(prefs.contains("ACCESS_KEY") || prefs.contains("ACCESS_SECRET"));
        assertEquals("secret", prefs.getString("APP_SECRET", null));
    }

    @Test
    public void readsFailWithInternalErrorBeforeASessionAndForAMissingPath() {
        // An unlinked session and a linked one fail the same way for a path that doesn't exist.
        for (DropboxSession session : new DropboxSession[] {new DropboxSession(app), linked()}) {
            assertEquals("Internal Error!", assertThrows(DropboxException.class,
                    () -> session.metadata("/none", 10, null, true, null)).getMessage());
            assertEquals("Internal Error!", assertThrows(DropboxException.class,
                    () -> session.getFile("/none", null, new ByteArrayOutputStream(), null)).getMessage());
        }
    }
}
