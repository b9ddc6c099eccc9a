/*
 * Calls go to the in-process engine instead of a meeting server, and the lock and share queries
 * return fixed answers, where the SDK reports the meeting's current state.
 */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

/**
 * Stand-in for the meeting SDK's in-meeting service: reads and changes the users of the engine's
 * in-process meeting (ConfMgr), whose listeners are told each change.
 */
public class InMeetingService {
    InMeetingService() {
    }

    public void addListener(InMeetingServiceListener listener) {
        ConfMgr.getInstance().addListener(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        ConfMgr.getInstance().removeListener(listener);
    }

    /**
     * Nothing in the stand-in locks a meeting or sharing.
     */
    public boolean isMeetingLocked() {
        return false;
    }

    public boolean isShareLocked() {
        return false;
    }

    public boolean changeName(String inputName, long userId) {
        return ConfMgr.getInstance().changeName(inputName, userId);
    }

    public InMeetingUserList getInMeetingUserList() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() == null) {
            return null;
        }
        List<InMeetingUserInfo> infos = new ArrayList<>();
        for (CmmUser user : confMgr.getUsers()) {
            infos.add(new InMeetingUserInfo(user));
        }
        return new InMeetingUserList(infos);
    }

    public long getMyUserID() {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        return myself == null ? 0 : myself.getNodeId();
    }

    public InMeetingUserInfo getMyUserInfo() {
        return getUserInfoById(getMyUserID());
    }

    public InMeetingUserInfo getUserInfoById(long id) {
        CmmUser user = ConfMgr.getInstance().getUserById(id);
        return user == null ? null : new InMeetingUserInfo(user);
    }

    public boolean isUserVideoSpotLighted(long userid) {
        return userid != 0 && ConfMgr.getInstance().getSpotlightUserId() == userid;
    }

    public boolean spotLightVideo(boolean on, long userid) {
        return ConfMgr.getInstance().spotLightVideo(on, userid);
    }

    public boolean makeHost(long userid) {
        return ConfMgr.getInstance().makeHost(userid);
    }

    public boolean removeUser(long userid) {
        return ConfMgr.getInstance().removeUser(userid);
    }

    public boolean setMuteOnEntry(boolean mute) {
        return ConfMgr.getInstance().setMuteOnEntry(mute);
    }

    public boolean isMuteOnEntryOn() {
        return ConfMgr.getInstance().isMuteOnEntryOn();
    }

    public boolean setPlayChimeOnOff(boolean on) {
        return ConfMgr.getInstance().setPlayChimeOnOff(on);
    }

    public boolean isPlayChimeOn() {
        return ConfMgr.getInstance().isPlayChimeOn();
    }

    public long activeVideoUserID() {
        return ConfMgr.getInstance().getActiveVideoUserId();
    }

    /**
     * Nobody shares a screen in the stand-in.
     */
    public long activeShareUserID() {
        return 0;
    }

    public boolean isSameUser(long userId1, long userId2) {
        return userId1 == userId2 && ConfMgr.getInstance().getUserById(userId1) != null;
    }

    public boolean isHostUser(long userId) {
        CmmUser user = ConfMgr.getInstance().getUserById(userId);
        return user != null && user.isHost();
    }

    public boolean isMyself(long userId) {
        return userId != 0 && getMyUserID() == userId;
    }

    public boolean raiseMyHand() {
        long myId = getMyUserID();
        return myId != 0 && ConfMgr.getInstance().handleUserCmd(ConfMgr.CMD_RAISE_HAND, myId);
    }

    public boolean lowerHand(long userid) {
        return ConfMgr.getInstance().handleUserCmd(ConfMgr.CMD_LOWER_HAND, userid);
    }
}
