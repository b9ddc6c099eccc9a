/*
 * Tests the setup of the ZmSDK wrapper. The listener hears the outcome only after a delay, a
 * failed setup can be retried, and waits grow from 200 ms to 1000 ms. Cloud storage keys and
 * meeting settings take effect only once setup is done. Each test starts from reset singletons and
 * advances the main looper by hand through idle, so every wait in the expectations is measured in
 * virtual milliseconds.
 */
package com.android.zhumu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.belrozo.videobox.dropbox.DropboxSession;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZmSDKTest {
	final Context app = RuntimeEnvironment.getApplication();
	final List<String> told = new ArrayList<>();
	ZmSDK sdk;

	@Before
	public void setUp() throws Exception {
		SdkState.reset();
		sdk = ZmSDK.getInstance();
	}

	void init(String secret, long waitMs) {
		// Records each callback's two arguments as a pair, such as 0,0 after a success and 1,0
		// after an empty secret.
		sdk.initSDK(app, "key", secret, "zhumu.test", (e, i) -> told.add(e + "," + i));
		idle(waitMs);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	String facts() {
		return Arrays.asList(sdk.isInitialized(), sdk.getVersion(app), sdk.isDeviceSupported(app), sdk.getDomain(),
				sdk.getMeetingService() != null).toString();
	}

	@Test
	public void setupTellsTheListenerAfter200MsThenGivesTheFacts() {
		sdk.setDomain("other.test");
		// Before setup, setDomain has no effect and the domain still reads null.
		assertEquals("[false, null, false, null, false]", facts());
		assertNull(sdk.getPreferenceKeyLastVerifiedAppKey());
		// Idling 199 ms leaves the 200 ms delayed callback unrun, and the idle(1) that follows
		// fires it.
		init("secret", 199);
		assertTrue(told.isEmpty());
		idle(1);
		// After setup the domain is the one passed to initSDK, and only a later setDomain changes
		// it.
		assertEquals("[true, 4.0-standin, true, zhumu.test, true]", facts());
		sdk.setDomain("other.test");
		assertEquals("other.test", sdk.getDomain());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("key secret", prefs.getString(sdk.getPreferenceKeyLastVerifiedAppKey(), null) + " "
				+ prefs.getString(sdk.getPreferenceKeyLastVerifiedAppSecret(), null));
		assertTrue(prefs.getBoolean(sdk.getPreferenceKeyIsAppVerified(), false));
		// An empty secret clears the verified flag and sends 1,0 to the listener, the second entry
		// below.
		sdk.verifyApp("key", "", true);
		assertFalse(prefs.getBoolean(sdk.getPreferenceKeyIsAppVerified(), true));
		assertEquals(List.of("0,0", "1,0"), told);
	}

	@Test
	public void aFailureIsRetriedRunsWait200MsThen1000MsAndNothingPast1000() {
		init("", 200);
		assertFalse(sdk.isInitialized());
		init("secret", 200);
		init("", 200); // set up already: success without setting up again
		init("secret", 200);
		init("secret", 200);
		// The sixth run waits 1000 ms, so 999 ms is not enough and the idle(1) below delivers its
		// 0,0.
		init("secret", 999);
		assertEquals(List.of("1,0", "0,0", "0,0", "0,0", "0,0"), told);
		idle(1);
		assertEquals(6, told.size());
		// Each of these calls idles a full 1000 ms and is answered. After them, a further call
		// gets no answer even when given 5000 ms.
		for (int i = 6; i <= 1000; i++) init("secret", 1000);
		int answered = told.size();
		init("secret", 5000);
		assertEquals(answered, told.size());
	}

	@Test
	public void cloudKeysAreRefusedBeforeSetupAndWhenEmptyElseReachTheSdk() throws Exception {
		// Every cloud setter returns false before setup.
		assertFalse(sdk.setDropBoxAppKeyPair(app, "dk", "ds") || sdk.setOneDriveClientId(app, "od")
				|| sdk.setBoxAppKeyPair(app, "bk", "bs") || sdk.setGoogleDriveInfo(app, "w", "s", "r", "l"));
		init("secret", 200);
		assertTrue(sdk.setDropBoxAppKeyPair(app, "dk", "ds"));
		assertEquals("ds", DropboxSession.getAppKeyPair(app).secret);
		assertTrue(sdk.setOneDriveClientId(app, "od") && sdk.setBoxAppKeyPair(app, "bk", "bs")
				&& sdk.setGoogleDriveInfo(app, "w", "s", "r", "l"));
		// An empty secret is refused and also drops the stored Dropbox pair, so getAppKeyPair then
		// returns null.
		assertFalse(sdk.setDropBoxAppKeyPair(app, "dk", ""));
		assertNull(DropboxSession.getAppKeyPair(app));
	}

	static String read(ZmMeetingSettingsHelper s) {
		return Arrays.asList(s.isKubiDeviceEnabled(), s.isHideNoVideoUsersEnabled(),
				s.isSwitchVideoLayoutAccordingToUserCountEnabled(), s.isAlwaysShowMeetingToolbarEnabled(),
				s.isNoVideoTileOnShareScreenEnabled(), s.isNoLeaveMeetingButtonForHostEnabled(),
				s.getGalleryViewCapacity(), s.getSwitchVideoLayoutUserCountThreshold(),
				s.getPreferredCameraAntibanding()).toString();
	}

	@Test
	public void eachSettingReadsBackAfterSetupAndDefaultsBefore() {
		ZmMeetingSettingsHelper s = sdk.getMeetingSettingsHelper();
		s.setKubiDeviceEnabled(true);
		// Before setup the setter has no effect and reads give false, 0 and null. After setup the
		// defaults are a capacity of 4, a threshold of 2 and auto antibanding.
		assertEquals("[false, false, false, false, false, false, 0, 0, null]", read(s));
		init("secret", 200);
		assertEquals("[false, false, false, false, false, false, 4, 2, auto]", read(s));
		s.setKubiDeviceEnabled(true);
		s.setHideNoVideoUsersEnabled(true);
		s.setSwitchVideoLayoutAccordingToUserCountEnabled(true);
		s.setAlwaysShowMeetingToolbarEnabled(true);
		s.setNoVideoTileOnShareScreenEnabled(true);
		s.setNoLeaveMeetingButtonForHostEnabled(true);
		s.setGalleryViewCapacity(9);
		s.setSwitchVideoLayoutUserCountThreshold(5);
		s.setPreferredCameraAntibanding(ZmMeetingSettingsHelper.ANTIBANDING_50HZ);
		assertEquals("[true, true, true, true, true, true, 9, 5, 50hz]", read(s));
	}
}
