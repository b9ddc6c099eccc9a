/*
 * Tests the plug-in's bridge calls under Robolectric. setUp clears the SDK state and the static
 * page ZhuMuImpl keeps, then starts the plug-in. Each test calls the plug-in against a page that
 * records every script it is asked to run. Results come back as callbackFromNative scripts, built
 * here by callback and error. Meeting events come back as MeetingEvent scripts on the page set
 * last. Work on the main looper runs only when a test idles the shadow looper.
 * GenerateMeetingInfo's worker thread is joined before any check.
 */
package io.dcloud.HBuilder.Plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.android.zhumu.SdkState;
import com.android.zhumu.ZmMeetingService;
import com.android.zhumu.ZmSDK;
import com.sun.net.httpserver.HttpServer;

import io.dcloud.common.DHInterface.IWebview;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zhumuapi.AccountApiServer;

@RunWith(RobolectricTestRunner.class)
public class ZhuMuPluginTest {

    /** The runtime's page: records the scripts that the plug-in runs in it. */
    static class Page implements IWebview {
        /**
         * A created and resumed activity, so the toasts, dialogs and started activities the
         * plug-in makes can be read back through its shadow.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> scripts = new ArrayList<>();

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void evalJS(String script) {
            // Scripts are only recorded, never run, so tests compare them as text.
            scripts.add(script);
        }

        String last() {
            // Null before any script has been run, so a missing callback fails the assertEquals.
            return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
        }
    }

    private final ZhuMuPlugin plugin = new ZhuMuPlugin();
    private final Page page = new Page();

    @Before
    public void setUp() throws Exception {
        SdkState.reset();
        // The field is static and outlives a test, so clearing it keeps events from going to an
        // earlier test's page.
        ZhuMuImpl.pWebview = null;
        plugin.onStart(page.activity, null, new String[0]);
    }

    private static JSONArray args(String... values) {
        // The first value is the callback id, as the expected scripts show. The call's own values
        // follow, e.g. id, meeting number, password, name for JoinMeeting.
        return new JSONArray(Arrays.asList(values));
    }

    private void init() {
        plugin.InitZhuMu(page, args("init"));
        // Advances the main looper's clock 200 ms, so init work posted to it, delayed or not, has
        // run before the init callback is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String callback(String id, String message) {
        // The message is inserted raw, so callers pass JSON text. For example, callback("join",
        // "\"0\"") gives the script with message:"0".
        return "plus.bridge.callbackFromNative(\"" + id + "\", {status:1, message:" + message + ", keepCallback:false});";
    }

    private static String error(String id) {
        return "plus.bridge.callbackFromNative(\"" + id + "\", {status:9, message:null, keepCallback:false});";
    }

    @Test
    public void initSetsTheSdkUpAndListensForMeetingEvents() {
        // The answer is a JSON string, quoted, not a boolean.
        assertEquals("\"false\"", plugin.IsZmInitialized(page, args("a")));
        init();
        assertEquals(callback("init", "null"), page.last());
        assertEquals("\"true\"", plugin.IsZmInitialized(page, args("b")));

        plugin.UpdateMeetingEventWebView(page, args("c"));
        // This join goes through the SDK directly, not the plug-in. It shows that the listener set
        // up by init reports to the page given just before.
        ZmSDK.getInstance().getMeetingService().joinMeeting(page.activity, "123456789", "Ann");
        assertEquals("MeetingEvent(1,0,0)", page.last());
    }

    @Test
    public void joinMeetingCallsBackWithTheSdkResult() {
        plugin.JoinMeeting(page, args("early", "123456789", "", "Ann"));
        assertEquals(callback("early", "\"-1\""), page.last());
        // The plug-in shows a toast when it is called before init, and the test checks that
        // toast's text.
        assertEquals("\u521d\u59cb\u5316\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5", ShadowToast.getTextOfLatestToast());

        init();
        // An empty meeting number gets the error callback with status 9, not a result code, and a
        // toast.
        plugin.JoinMeeting(page, args("empty", "", "", "Ann"));
        assertEquals(error("empty"), page.last());
        assertEquals("请输入会议号", ShadowToast.getTextOfLatestToast());

        plugin.JoinMeeting(page, args("join", "123456789", "pwd", "Ann"));
        assertEquals(callback("join", "\"0\""), page.last());
        // The number string ends up as the SDK's current meeting id, a long.
        assertEquals(123456789L, ZmSDK.getInstance().getMeetingService().getCurrentMeetingID());
    }

    @Test
    public void meetingEventsGoToThePageLastSet() {
        init();
        plugin.JoinMeeting(page, args("join", "123456789", "", "Ann"));
        Page other = new Page();
        assertEquals("\"true\"", plugin.UpdateMeetingEventWebView(other, args("update")));
        ZmSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
        // The new page gets the leave event. The first page's last script is still the join
        // callback, so events go to one page only.
        assertEquals("MeetingEvent(2,0,0)", other.last());
        assertEquals(callback("join", "\"0\""), page.last());
    }

    @Test
    public void startMeetingStartsReturnsOrAsksToLeave() {
        init();
        ZmMeetingService service = ZmSDK.getInstance().getMeetingService();
        // The values are id, number, password, name, user id and token. A started meeting makes
        // this user the host and opens the meeting screen.
        plugin.StartMeeting(page, args("start", "123456789", "", "Ann", "u-1", "token"));
        assertEquals(callback("start", "\"0\""), page.last());
        assertTrue(service.isCurrentMeetingHost());
        assertEquals("us.zoom.sdk.MeetingActivityForZhumu",
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());

        // Starting the meeting already in progress answers 0 and opens the meeting screen again,
        // without leaving.
        plugin.StartMeeting(page, args("same", "123456789", "", "Ann", "u-1", "token"));
        assertEquals(callback("same", "\"0\""), page.last());
        assertEquals("us.zoom.sdk.MeetingActivityForZhumu",
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());

        // A number that does not parse is answered with -2 before any prompt.
        plugin.StartMeeting(page, args("bad", "12a", "", "Ann", "u-1", "token"));
        assertEquals(callback("bad", "\"-2\""), page.last());

        plugin.StartMeeting(page, args("other", "987654321", "", "Ann", "u-1", "token"));
        // Another meeting while in one answers 1 and asks first. The current meeting is unchanged
        // until the positive button is pressed.
        assertEquals(callback("other", "\"1\""), page.last());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(123456789L, service.getCurrentMeetingID());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted to the main looper, so it runs only here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(987654321L, service.getCurrentMeetingID());
        assertEquals("us.zoom.sdk.MeetingActivityForZhumu",
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        // The old meeting's leave event comes before the new meeting's join event.
        assertEquals(Arrays.asList("MeetingEvent(2,0,0)", "MeetingEvent(1,0,0)"),
                page.scripts.subList(page.scripts.size() - 2, page.scripts.size()));
    }

    @Test
    public void generateMeetingInfoAsksTheAccountApi() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address.
        HttpServer api = AccountApiServer.start(0, Constants.API_KEY, Constants.API_SECRET,
                Paths.get("stubs/server/zhumuapi/users.txt"));
        try {
            System.setProperty(HttpImpl.API_URL_PROPERTY, "http://127.0.0.1:" + api.getAddress().getPort() + "/");
            generate("known", "alice@example.com");
            // Only the start and the end are compared, because the token between them is not
            // fixed. The message is JSON text escaped inside the script.
            assertTrue(page.last(), page.last().startsWith("plus.bridge.callbackFromNative(\"known\", {status:1, "
                    + "message:\"{ \\\"user_id\\\":\\\"u-1001\\\", \\\"token\\\":\\\""));
            assertTrue(page.last().endsWith("\\\", \\\"user_name\\\": \\\"Alice\\\",\\\"meet_num\\\":\\\"5551234567\\\" }\", keepCallback:false});"));

            generate("unknown", "nobody@example.com");
            assertEquals(error("unknown"), page.last());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            api.stop(0);
        }
        generate("down", "alice@example.com");
        // Cleared only after the call, so that call still targets the stopped server's port and
        // gets the error callback.
        System.clearProperty(HttpImpl.API_URL_PROPERTY);
        assertEquals(error("down"), page.last());
    }

    /** Calls GenerateMeetingInfo and waits for its worker thread, then for the main looper. */
    private void generate(String callbackId, String email) throws InterruptedException {
        // Threads alive before the call are skipped. Every thread that appears after it is joined,
        // up to 15 s each. The main looper is then idled so a callback posted there runs.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        plugin.GenerateMeetingInfo(page, args(callbackId, email));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(15000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
