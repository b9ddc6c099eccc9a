/*
 * Acts as the web app runtime for ZhuMuPlugin: a page activity plus an IWebview that prints each
 * script instead of running it, then one reflective call per line of the calls file. After each
 * call it waits for threads the call started, runs the main looper for two seconds, and prints any
 * new toast, dialog or started activity. A reader thus sees what each action produced.
 */
package io.dcloud.HBuilder.Plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import io.dcloud.common.DHInterface.IWebview;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example: plays the web app runtime for ZhuMuPlugin. Each line `Action ["callbackId", args...]`
 * of the calls file (system property example.calls) is dispatched as the runtime does it, with a
 * page whose scripts are printed. Run by the README's start command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() throws Exception {
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        IWebview webview = new IWebview() {
            @Override
            public Context getContext() {
                return page;
            }

            @Override
            public void evalJS(String script) {
                System.out.println("  page runs: " + script);
            }
        };
        ZhuMuPlugin plugin = new ZhuMuPlugin();
        // onStart receives the page and an empty argument list before any action runs.
        plugin.onStart(page, null, new String[0]);
        int toasts = 0;
        AlertDialog lastDialog = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("example.calls", "example/calls.txt")))) {
            int space = line.indexOf(' ');
            // Blank lines, lines starting with # and lines with no space are skipped. Others split
            // at the first space, so Action ["cb", 1] gives the method name Action and the array
            // ["cb", 1].
            if (line.trim().isEmpty() || line.startsWith("#") || space < 0) {
                continue;
            }
            System.out.println("> " + line);
            // The method must be public and take exactly an IWebview and a JSONArray, or getMethod
            // throws and the run stops.
            Method method = ZhuMuPlugin.class.getMethod(line.substring(0, space), IWebview.class, JSONArray.class);
            // Threads alive before the call are noted, so that only non-daemon threads the action
            // started are joined, each for at most 15 seconds.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            Object result = method.invoke(plugin, webview, new JSONArray(line.substring(space + 1)));
            if (result != null) {
                System.out.println("  returns: " + result);
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && !thread.isDaemon()) {
                    thread.join(15000);
                }
            }
            // Two seconds of virtual time lets posted and delayed main-thread work run before the
            // outputs are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Comparing counts prints only a toast shown since the previous line, and only the
            // latest one if several were shown.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The latest dialog stays reported across lines, so it is compared by identity with
            // the one printed last.
            if (dialog != null && dialog != lastDialog) {
                lastDialog = dialog;
                System.out.println("  dialog: " + shadowOf(dialog).getMessage());
            }
            Intent started;
            // Draining the started-activity queue prints each launch once.
            while ((started = shadowOf(page).getNextStartedActivity()) != null) {
                System.out.println("  starts: " + started.getComponent().getClassName());
            }
        }
    }
}
