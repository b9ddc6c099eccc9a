package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import android.text.TextUtils;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import us.zoom.sdk.AudioSourceType;
import us.zoom.sdk.InMeetingServiceListener;

/**
 * Stand-in for the meeting engine: holds the one in-process meeting (number, users, webinar
 * attendees, hands, audio, video) and tells its listeners of each change. No servers: the others
 * of a meeting come in through admit().
 */
public class ConfMgr {
    public static final int CMD_RAISE_HAND = 31;
    public static final int CMD_LOWER_HAND = 32;

    private static ConfMgr sInstance;

    private final List<InMeetingServiceListener> mListeners = new ArrayList<>();
    private final List<CmmUser> mUsers = new ArrayList<>();
    private long mLastNodeId;
    private long mMeetingNumber;
    private String mPassword;
    private String mUrl;
    private boolean mPaused;
    private long mSpotlightId;
    private boolean mMuteOnEntry;
    private boolean mPlayChime;
    // all null when there is no meeting
    private CmmUser mMyself;
    private VideoSessionMgr mVideoObj;
    private CmmConfContext mConfContext;
    private ZoomQAComponent mQAComponent;
    private ZoomRaiseHandInWebinar mRaiseHand;

    public static synchronized ConfMgr getInstance() {
        if (sInstance == null) {
            sInstance = new ConfMgr();
        }
        return sInstance;
    }

    /**
     * Plays the server's part (for the example and tests): admits a webinar attendee when a jid is
     * given, else a participant. Returns the new node id, 0 when there is no meeting.
     */
    public static long admit(String name, String jid) {
        ConfMgr mgr = getInstance();
        if (mgr.mMyself == null) {
            return 0;
        }
        long nodeId = ++mgr.mLastNodeId;
        if (TextUtils.isEmpty(jid)) {
            mgr.addUser(new CmmUser(nodeId, name, false, mgr.mMuteOnEntry));
        } else {
            mgr.mQAComponent.addBuddy(nodeId, name, jid);
        }
        return nodeId;
    }

    /**
     * Enters a meeting as myself (the host when I start it), my video and VoIP audio on or off.
     */
    public void startConf(long number, String password, String url, String myName, boolean host,
            boolean videoOn, boolean audioOn) {
        mMeetingNumber = number;
        mPassword = password;
        mUrl = url;
        mPaused = false;
        mSpotlightId = 0;
        mMuteOnEntry = false;
        mPlayChime = false;
        mVideoObj = new VideoSessionMgr(this);
        mConfContext = new CmmConfContext();
        mQAComponent = new ZoomQAComponent();
        mRaiseHand = new ZoomRaiseHandInWebinar(this);
        ConfUI.getInstance().setCurrentAudioSourceType(AudioSourceType.AUDIO_SOURCE_SPEAKER_PHONE);
        mMyself = new CmmUser(++mLastNodeId, myName, host, false);
        mMyself.mVideoOn = videoOn;
        mMyself.mAudioType = audioOn ? CmmUser.AUDIO_TYPE_VOIP : CmmUser.AUDIO_TYPE_NONE;
        addUser(mMyself);
    }

    /**
     * Leaves the meeting, keeping nothing of it; listeners are told that I left.
     */
    public void endConf() {
        CmmUser myself = mMyself;
        if (myself != null) {
            mMyself = null;
            mUsers.clear();
            mVideoObj = null;
            mConfContext = null;
            mQAComponent = null;
            mRaiseHand = null;
            tell(l -> l.onMeetingUserLeave(myself.getNodeId()));
        }
    }

    public void addListener(InMeetingServiceListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        mListeners.remove(listener);
    }

    public CmmUser getMyself() {
        return mMyself;
    }

    public long getMeetingNumber() {
        return mMyself == null ? 0 : mMeetingNumber;
    }

    public String getMeetingUrl() {
        return mMyself == null ? null : mUrl;
    }

    public String getMeetingPassword() {
        return mMyself == null ? null : mPassword;
    }

    public boolean isPaused() {
        return mMyself != null && mPaused;
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
    }

    /**
     * The users of the meeting, myself first; empty when there is none.
     */
    public List<CmmUser> getUsers() {
        return new ArrayList<>(mUsers);
    }

    public CmmUser getUserById(long nodeId) {
        for (CmmUser user : mUsers) {
            if (user.getNodeId() == nodeId) {
                return user;
            }
        }
        return null;
    }

    /**
     * I may rename myself; the host may rename anyone.
     */
    public boolean changeName(String name, long nodeId) {
        CmmUser user = getUserById(nodeId);
        if (user == null || TextUtils.isEmpty(name) || (user != mMyself && !mMyself.isHost())) {
            return false;
        }
        user.mName = name;
        tell(l -> l.onMeetingUserUpdated(nodeId));
        return true;
    }

    /**
     * The host hands the host role to another user.
     */
    public boolean makeHost(long nodeId) {
        CmmUser user = getUserById(nodeId);
        if (user == null || user == mMyself || !mMyself.isHost()) {
            return false;
        }
        mMyself.mHost = false;
        user.mHost = true;
        tell(l -> l.onMeetingHostChanged(nodeId));
        return true;
    }

    /**
     * The host puts another user out of the meeting.
     */
    public boolean removeUser(long nodeId) {
        CmmUser user = getUserById(nodeId);
        if (user == null || user == mMyself || !mMyself.isHost()) {
            return false;
        }
        spotLightVideo(false, nodeId);
        mUsers.remove(user);
        tell(l -> l.onMeetingUserLeave(nodeId));
        return true;
    }

    /**
     * The host puts one user's video in the spotlight, or takes it out.
     */
    public boolean spotLightVideo(boolean on, long nodeId) {
        if (getUserById(nodeId) == null || !mMyself.isHost() || (!on && mSpotlightId != nodeId)) {
            return false;
        }
        mSpotlightId = on ? nodeId : 0;
        tell(l -> l.onSpotlightVideoChanged(on));
        return true;
    }

    public long getSpotlightUserId() {
        return mMyself == null ? 0 : mSpotlightId;
    }

    /**
     * The one shown large: the spotlighted user, else the first user sending video, else 0.
     */
    public long getActiveVideoUserId() {
        for (CmmUser user : mUsers) {
            if (mSpotlightId == 0 ? user.mVideoOn : mSpotlightId == user.getNodeId()) {
                return user.getNodeId();
            }
        }
        return 0;
    }

    /**
     * Host only: users admitted from now on start muted.
     */
    public boolean setMuteOnEntry(boolean mute) {
        if (mMyself == null || !mMyself.isHost()) {
            return false;
        }
        mMuteOnEntry = mute;
        return true;
    }

    public boolean isMuteOnEntryOn() {
        return mMyself != null && mMuteOnEntry;
    }

    /**
     * Host only (no sound is played here).
     */
    public boolean setPlayChimeOnOff(boolean on) {
        if (mMyself == null || !mMyself.isHost()) {
            return false;
        }
        mPlayChime = on;
        return true;
    }

    public boolean isPlayChimeOn() {
        return mMyself != null && mPlayChime;
    }

    /**
     * 31 raises the hand of the user or attendee with that node id (mine from my screen, others'
     * as their own command from the server side); 32 lowers mine, or for the host anyone's.
     * Returns true when the hand changed.
     */
    public boolean handleUserCmd(int cmd, long nodeId) {
        if (mMyself == null || (cmd != CMD_RAISE_HAND && cmd != CMD_LOWER_HAND)) {
            return false;
        }
        boolean raise = cmd == CMD_RAISE_HAND;
        if (!raise && nodeId != mMyself.getNodeId() && !mMyself.isHost()) {
            return false;
        }
        CmmUser user = getUserById(nodeId);
        if (user == null) {
            ZoomQABuddy buddy = mQAComponent.getBuddyByNodeID(nodeId);
            return buddy != null && (raise ? mRaiseHand.mRaisedJids.add(buddy.getJID())
                    : mRaiseHand.mRaisedJids.remove(buddy.getJID()));
        }
        if (user.mRaiseHand == raise) {
            return false;
        }
        user.mRaiseHand = raise;
        tell(l -> l.onLowOrRaiseHandStatusChanged(nodeId, raise));
        return true;
    }

    /**
     * Connects my audio through the device (VoIP) again when it is not. The audio type is part of
     * a user's audio status, so listeners hear of both.
     */
    public boolean retrieveMicrophone() {
        CmmUser myself = mMyself;
        if (myself == null) {
            return false;
        }
        if (myself.mAudioType != CmmUser.AUDIO_TYPE_VOIP) {
            myself.mAudioType = CmmUser.AUDIO_TYPE_VOIP;
            tell(l -> l.onUserAudioTypeChanged(myself.getNodeId()));
            tell(l -> l.onUserAudioStatusChanged(myself.getNodeId()));
        }
        return true;
    }

    public VideoSessionMgr getVideoObj() {
        return mVideoObj;
    }

    public CmmConfContext getConfContext() {
        return mConfContext;
    }

    public ZoomQAComponent getQAComponent() {
        return mQAComponent;
    }

    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() {
        return mRaiseHand;
    }

    /**
     * Host or co-host: puts the webinar attendee out.
     */
    public boolean expelAttendee(String jid) {
        if (!canManageAttendees()) {
            return false;
        }
        mRaiseHand.mRaisedJids.remove(jid);
        return mQAComponent.removeBuddy(jid) != null;
    }

    /**
     * Host or co-host: the webinar attendee becomes a panelist, a user with a new node id.
     */
    public boolean promoteAttendee(String jid) {
        ZoomQABuddy buddy = canManageAttendees() ? mQAComponent.removeBuddy(jid) : null;
        if (buddy == null) {
            return false;
        }
        mRaiseHand.mRaisedJids.remove(jid);
        addUser(new CmmUser(++mLastNodeId, buddy.getName(), false, mMuteOnEntry));
        return true;
    }

    boolean canManageAttendees() {
        return mMyself != null && (mMyself.isHost() || mMyself.isCoHost());
    }

    void setVideo(CmmUser user, boolean on) {
        if (user.mVideoOn != on) {
            user.mVideoOn = on;
            tell(l -> l.onUserVideoStatusChanged(user.getNodeId()));
        }
    }

    private void addUser(CmmUser user) {
        mUsers.add(user);
        tell(l -> l.onMeetingUserJoin(user.getNodeId()));
    }

    // over a copy, so that a listener may add or remove listeners
    private void tell(Consumer<InMeetingServiceListener> event) {
        for (InMeetingServiceListener l : mListeners.toArray(new InMeetingServiceListener[0])) {
            event.accept(l);
        }
    }
}
