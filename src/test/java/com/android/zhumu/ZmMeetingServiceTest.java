/*
 * Drives ZmMeetingService and ZmInMeetingService against an SDK that is set up afresh before each
 * test. Every listener callback is recorded as a string, so a test can compare the whole sequence
 * at its end. Meetings are entered through each start and join form, then paused, resumed and
 * left, dialled out from, paired with room systems, and filled with users admitted through
 * ConfMgr.admit. The expected strings rely on the ids handed out in order, as the comments in the
 * tests note.
 */
package com.android.zhumu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.belrozo.videobox.confapp.ConfMgr;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZmMeetingServiceTest {
	final Application app = RuntimeEnvironment.getApplication();
	final List<String> events = new ArrayList<>();
	ZmMeetingService ms;
	ZmInMeetingService ims;

	@Before
	public void setUp() throws Exception {
		// Clears the process-wide singletons that Robolectric keeps between tests, then sets up
		// and idles past the delayed setup, so each test starts with fresh services and no
		// meeting.
		SdkState.reset();
		SdkState.initialize(app, (e, i) -> {});
		ms = ZmSDK.getInstance().getMeetingService();
		ims = ZmSDK.getInstance().getInMeetingService();
		// Both recorders append to the same events list, so meeting and dial-out callbacks
		// interleave in the order they fire.
		ms.addListener(recorder(ZmMeetingServiceListener.class));
		ms.addDialOutListener(recorder(ZmDialOutStatusListener.class));
	}

	/** A listener noting each callback as its short name and arguments. */
	<T> T recorder(Class<T> type) {
		// The name strips a leading on or onMeeting and a trailing Changed, so onMeetingEvent(1,
		// 0, 0) is recorded as Event[1, 0, 0] and onDialOutStatusChanged(1) as DialOutStatus[1].
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) ->
				events.add(m.getName().replaceAll("^on(Meeting)?|Changed$", "") + Arrays.toString(args))));
	}

	boolean screenShown() {
		// Takes the next started activity off Robolectric's queue, so each call checks one launch,
		// and a second call is true only if a second launch was queued.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent != null && intent.getComponent().getClassName().equals("us.zoom.sdk.MeetingActivityForZhumu");
	}

	/** The code, then the meeting shown as I am in it (number, role, name, video, audio type); then I leave. */
	String enter(int code) {
		assertTrue(screenShown());
		ZmInMeetingUserInfo me = ims.getMyUserInfo();
		String seen = code + " " + ms.getCurrentMeetingID() + (ms.isCurrentMeetingHost() ? " host " : " guest ")
				+ me.getUserName() + " " + me.getVideoStatus().isSending() + " " + me.getAudioStatus().getAudioType();
		// Leaving before returning lets the caller enter the next meeting from an empty state.
		ms.leaveCurrentMeeting(false);
		return seen;
	}

	@Test
	public void eachFormEntersWithItsOptionsAndIsTold() {
		ZmStartMeetingOptions opts = new ZmStartMeetingOptions();
		// With both options set, the entry shows video not sending and audio type 2. The default
		// forms show true and 0.
		opts.no_video = opts.no_audio = true;
		assertEquals("0 111 host robolectric true 0", enter(ms.startMeeting(app, "111")));
		assertEquals("0 222 host robolectric false 2", enter(ms.startMeeting(app, "222", opts)));
		assertEquals("0 333 host Ann true 0", enter(ms.startMeeting(app, "u", "t", 99, "333", "Ann")));
		assertEquals("0 444 host Ann false 2", enter(ms.startMeeting(app, "u", "t", 100, "444", "Ann", opts)));
		ZmInstantMeetingOptions instant = new ZmInstantMeetingOptions();
		instant.no_video = instant.no_audio = true;
		// An instant meeting gets a number chosen by the engine, so only its shape is checked:
		// nine digits, the first of them not zero.
		assertTrue(enter(ms.startInstantMeeting(app, instant)).matches("0 [1-9]\\d{8} host robolectric false 2"));
		assertTrue(enter(ms.startInstantMeeting(app, "u", "t", 101, "Ann")).matches("0 \\d{9} host Ann true 0"));
		ZmJoinMeetingOptions join = new ZmJoinMeetingOptions();
		join.no_video = true;
		assertEquals("0 555 guest Bob false 0", enter(ms.joinMeeting(app, "555", "Bob", "pw", join)));
		assertEquals("0 556 guest Bob true 0", enter(ms.joinMeeting(app, "556", "Bob")));
		// Eight entries each give Event[1, 0, 0] then Event[2, 0, 0]. The separator appended after
		// the joined list lets one repeated pattern match all sixteen.
		assertEquals("Event[1, 0, 0], Event[2, 0, 0], ".repeat(8), String.join(", ", events) + ", ");
	}

	@Test
	public void statusPauseResumeReturnAndLeave() {
		ms.joinMeeting(app, "555", "Bob");
		assertEquals("https://zhumu.test/j/555", ms.getCurrentMeetingUrl());
		assertTrue(ms.tryRetrieveMicrophone() && !ms.isCurrentMeetingLocked());
		ms.pauseCurrentMeeting();
		assertEquals(ZmMeetingStatus.MEETING_STATUS_PAUSED, ms.getMeetingStatus());
		ms.resumeCurrentMeeting();
		assertEquals(ZmMeetingStatus.MEETING_STATUS_INMEETING, ms.getMeetingStatus());
		ms.returnToMeeting(app);
		// Joining queued one launch and returning queued a second, so both calls see the meeting
		// screen.
		assertTrue(screenShown() && screenShown());
		ms.leaveCurrentMeeting(true);
		// Once left, status, meeting id and url read as 0, 0 and null.
		assertEquals("0 0 null", ms.getMeetingStatus() + " " + ms.getCurrentMeetingID() + " " + ms.getCurrentMeetingUrl());
		ms.returnToMeeting(app);
		// With no meeting, returning starts nothing and the microphone can't be retrieved.
		assertFalse(screenShown() || ms.tryRetrieveMicrophone());
	}

	@Test
	public void dialOutRunsUntilCancelledAndIsTold() {
		ms.startMeeting(app, "123");
		assertTrue(ms.dialOutUser("+8613800000000", "Ann", false) && ms.isDialOutInProgress());
		assertTrue(ms.cancelDialOut(false));
		assertFalse(ms.isDialOutInProgress());
		// 1 calling, 2 cancelled
		assertEquals(List.of("Event[1, 0, 0]", "DialOutStatus[1]", "DialOutStatus[2]"), events);
	}

	@Test
	public void roomSystemsPairAndCallOutInAMeeting() throws Exception {
		ZmInviteRoomSystemHelper rs = ms.getInviteRoomSystemHelper();
		rs.addEventListener(recorder(ZmInviteRoomSystemListener.class));
		ms.joinMeeting(app, "555", "Bob", "pw");
		// The H.323 address list holds the domain given at setup, and the password is the one
		// passed to joinMeeting.
		assertEquals("zhumu.test pw", String.join(",", rs.getH323Address()) + " " + rs.getH323Password());
		assertTrue(rs.sendMeetingPairingCode(555, "1234"));
		assertTrue(rs.callOutRoomSystem("room.zhumu.test", 2));
		assertTrue(rs.cancelCallOutRoomSystem());
		// device 2: SIP; pairing: 0 paired; call-out: 1 calling, 2 cancelled
		assertEquals("Event[1, 0, 0], ParingRoomSystemResult[0], CallOutRoomSystemStatus[1], CallOutRoomSystemStatus[2]",
				String.join(", ", events));
		SdkState.reset();
		// The helper fetched before the reset now answers null and false.
		assertNull(rs.getH323Password());
		assertFalse(rs.sendMeetingPairingCode(555, "1234") || rs.cancelCallOutRoomSystem());
	}

	long startWithoutAudio() {
		ZmStartMeetingOptions opts = new ZmStartMeetingOptions();
		opts.no_audio = true;
		// Starts meeting 123 as Ann with audio off, then returns the local user's id.
		assertEquals(0, ms.startMeeting(app, "u", "t", 99, "123", "Ann", opts));
		return ims.getMyUserID();
	}

	static String describe(ZmInMeetingUserInfo u) {
		ZmInMeetingUserInfo.VideoStatus v = u.getVideoStatus();
		ZmInMeetingUserInfo.AudioStatus a = u.getAudioStatus();
		// Flags run together with no separator: host, co-host, silent mode and raised hand; then
		// video sending, receiving and source; then muted, talking and audio type.
		return u.getUserId() + " " + u.getUserName() + " " + u.getEmail() + " " + u.getAvatarPath() + " " + u.isHost()
				+ u.isCoHost() + u.isInSilentMode() + u.isRaisedHand() + " " + v.isSending() + v.isReceiving()
				+ v.isSource() + " " + a.isMuted() + a.isTalking() + a.getAudioType();
	}

	@Test
	public void nothingAnswersBeforeSetup() throws Exception {
		SdkState.reset();
		assertEquals(-1, ms.startMeeting(app, "123"));
		assertEquals(-1, ms.getMeetingStatus());
		// A new in-meeting service is fetched after the reset, so the checks below hit the
		// un-set-up state rather than the instance from setUp.
		ims = ZmSDK.getInstance().getInMeetingService();
		// The three ids are summed, so 0 here means that each of them is 0.
		assertEquals(0, ims.getMyUserID() + ims.activeVideoUserID() + ims.activeShareUserID());
		assertNull(ims.getMyUserInfo());
		assertNull(ims.getUserInfoById(1));
		assertNull(ims.getInMeetingUserList());
		assertFalse(ims.changeName("X", 1) || ims.makeHost(1) || ims.removeUser(1) || ims.spotLightVideo(true, 1)
				|| ims.isUserVideoSpotLighted(1) || ims.setMuteOnEntry(true) || ims.isMuteOnEntryOn()
				|| ims.setPlayChimeOnOff(true) || ims.isPlayChimeOn() || ims.isSameUser(1, 1) || ims.isHostUser(1)
				|| ims.isMyself(1) || ims.raiseMyHand() || ims.lowerHand(1));
	}

	@Test
	public void eachUserIsMappedAndEachChangeTold() {
		long me = startWithoutAudio();
		ims.addListener(recorder(ZmInMeetingServiceListener.class));
		assertTrue(ims.setMuteOnEntry(true) && ims.isMuteOnEntryOn() && ims.setPlayChimeOnOff(true) && ims.isPlayChimeOn());
		// admit adds a user by name and optional email and returns the new id, which is 2 for Bob
		// here.
		long bob = ConfMgr.admit("Bob", null);
		ZmInMeetingUserList list = ims.getInMeetingUserList();
		assertEquals(2, list.getUserCount());
		// Ann is host and sends video as its source, with audio type 2 since audio is off. Bob
		// only receives video, is muted, and has audio type 0.
		assertEquals(me + " Ann null null truefalsefalsefalse truefalsetrue falsefalse2",
				describe(list.getUserInfoByIndex(0)));
		assertEquals(bob + " Bob null null falsefalsefalsefalse falsetruefalse truefalse0",
				describe(list.getUserInfoByIndex(1)));
		assertNull(list.getUserInfoByIndex(2));
		assertTrue(ims.isMyself(me) && ims.isHostUser(me) && ims.isSameUser(bob, bob));
		assertFalse(ims.isMyself(bob) || ims.isSameUser(me, bob));
		assertTrue(ims.changeName("Robert", bob));
		// The list fetched before the rename still shows Bob, while lookup by id shows Robert.
		assertEquals("Bob Robert", list.getUserInfoByIndex(1).getUserName() + " " + ims.getUserInfoById(bob).getUserName());
		assertTrue(ims.spotLightVideo(true, bob) && ims.isUserVideoSpotLighted(bob));
		assertEquals(bob, ims.activeVideoUserID());
		assertTrue(ims.spotLightVideo(false, bob));
		// Turning the spotlight off returns the active video to the local user.
		assertEquals(me, ims.activeVideoUserID());
		// Retrieving the microphone is what yields UserAudioType[1] and UserAudioStatus[1] in the
		// expected sequence.
		assertTrue(ms.tryRetrieveMicrophone());
		assertTrue(ims.raiseMyHand() && ims.getMyUserInfo().isRaisedHand() && ims.lowerHand(me));
		long cy = ConfMgr.admit("Cy", null);
		assertTrue(ims.removeUser(cy) && ims.getUserInfoById(cy) == null);
		assertTrue(ims.makeHost(bob) && ims.isHostUser(bob) && !ims.isHostUser(me));
		assertTrue(ims.changeName("Annie", me));
		// ids: 1 me, 2 Bob, 3 Cy
		assertEquals("Event[1, 0, 0], UserJoin[2], UserUpdated[2], SpotlightVideo[true], SpotlightVideo[false], "
				+ "UserAudioType[1], UserAudioStatus[1], LowOrRaiseHandStatus[1, true], "
				+ "LowOrRaiseHandStatus[1, false], UserJoin[3], UserLeave[3], Host[2], UserUpdated[1]",
				String.join(", ", events));
	}
}
