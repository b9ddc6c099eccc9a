/*
 * Wraps the SDK's in-meeting service behind this package's interface, fetching the service from
 * the SDK singleton on every call and passing each request through. When no service is returned,
 * queries and actions fall back to false, 0 or null instead of throwing. The object also acts as
 * the SDK's listener: addListener stores one ZmInMeetingServiceListener and registers this object,
 * after which each SDK event is relayed to that listener unchanged. User lookups convert SDK
 * records into new ZmInMeetingUserInfo objects, so callers only ever hold this package's types.
 */
package com.android.zhumu;

import java.util.ArrayList;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingUserList;
import us.zoom.sdk.ZoomSDK;

public class ZmInMeetingServiceImpl implements ZmInMeetingService, InMeetingServiceListener {

    /**
     * Not cached: each method asks again and null-checks the result, so a service that is missing
     * on one call can be present on the next.
     */
    private InMeetingService getInMeetingService() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        return zoomSDK.getInMeetingService();
    }

    /**
     * The one listener that events are relayed to; a later addListener replaces it, and while it
     * is null events are dropped.
     */
    ZmInMeetingServiceListener zmInMeetingServiceListener;
    
    
    /**
     * Stores the listener even when the service is missing, in which case this call does not
     * register this object with the SDK.
     */
    @Override
    public void addListener(ZmInMeetingServiceListener listener) {
        zmInMeetingServiceListener  = listener;
        InMeetingService meetingService = getInMeetingService(); 
        if (meetingService!=null) {
            meetingService.addListener(this);
        }
    }

    @Override
    public void removeListener(ZmInMeetingServiceListener listener) {
        // Only the current listener is removed; another one stays set and registered.
        if (zmInMeetingServiceListener != listener) {
            return;
        }
        // Also reached when null is passed while no listener is set, which still unregisters this
        // object from the SDK.
        zmInMeetingServiceListener = null;
        InMeetingService meetingService = getInMeetingService(); 
        if (meetingService!=null) {
            meetingService.removeListener(this);
        }
    }

    /**
     * Like every query here, returns false when the service is missing, so false alone does not
     * show whether the meeting is unlocked or the service was absent.
     */
    @Override
    public boolean isMeetingLocked() {
        InMeetingService meetingService = getInMeetingService();
        boolean bRet = false;
        if (meetingService != null) {
            bRet = meetingService.isMeetingLocked();
        }
        return bRet;
    }

    /**
     * Passes the new name and target user straight to the SDK; no checks on the name are made
     * here.
     */
    @Override
    public boolean changeName(String inputName, long userId) {
        InMeetingService meetingService = getInMeetingService();
        boolean bRet = false;
        if (meetingService != null) {
            bRet = meetingService.changeName(inputName, userId);
        }
        return bRet;
    }

    @Override
    public boolean isShareLocked() {
        InMeetingService meetingService = getInMeetingService();
        boolean bRet = false;
        if (meetingService != null) {
            bRet = meetingService.isShareLocked();
        }
        return bRet;
    }

    /**
     * Builds a fresh list from the SDK's by index, converting each entry and skipping null ones,
     * so positions can shift: SDK entries A, null, B give a count of 2 with B at position 1.
     */
    @Override
    public ZmInMeetingUserList getInMeetingUserList() {
        InMeetingService meetingService = getInMeetingService();
        ZmInMeetingUserListImpl ret = null;
        if (meetingService != null) {
            InMeetingUserList cmmUserList = meetingService.getInMeetingUserList();
            ArrayList<ZmInMeetingUserInfo> arrayList = new ArrayList<ZmInMeetingUserInfo>();
            if (cmmUserList != null) {
                int nCount = cmmUserList.getUserCount();
                for (int i = 0; i < nCount; i++) {
                    InMeetingUserInfo cmmMeetingUserInfo = cmmUserList.getUserInfoByIndex(i);
                    if (cmmMeetingUserInfo != null) {
                        ZmInMeetingUserInfo insertUserInfo = CmmUserToInMeetingUserInfo(cmmMeetingUserInfo);
                        arrayList.add(insertUserInfo);
                    }

                }
            }
            // Reached whenever the service exists, so a null SDK list yields an empty list, while
            // a missing service makes this method return null.
            ret = new ZmInMeetingUserListImpl(arrayList);
        }
        return ret;
    }

    /**
     * 0 is returned when the service is missing, which cannot be told apart here from an id of 0
     * reported by the SDK.
     */
    @Override
    public long getMyUserID() {
        InMeetingService meetingService = getInMeetingService();
        long userId = 0;
        if (meetingService != null) {
            userId = meetingService.getMyUserID();
        }
        return userId;
    }

    /**
     * Returns a new object filled at call time, or null when the service or the SDK's record is
     * missing; the object is not updated by later events.
     */
    @Override
    public ZmInMeetingUserInfo getMyUserInfo() {
        InMeetingService meetingService = getInMeetingService();
        ZmInMeetingUserInfo ret = null;
        if (meetingService != null) {
            InMeetingUserInfo cmmUserInfo = meetingService.getMyUserInfo();
            if (cmmUserInfo != null) {
                ret = CmmUserToInMeetingUserInfo(cmmUserInfo);
            }
        }
        return ret;
    }

    /**
     * Same conversion for any id; null when the SDK returns no record for it or the service is
     * missing.
     */
    @Override
    public ZmInMeetingUserInfo getUserInfoById(long id) {
        InMeetingService meetingService = getInMeetingService(); 
        ZmInMeetingUserInfo ret = null;
        if (meetingService != null) {
            InMeetingUserInfo cmmUserInfo = meetingService.getUserInfoById(id);
            if (cmmUserInfo != null) {
                ret = CmmUserToInMeetingUserInfo(cmmUserInfo);
            }
        }
        return ret;
    }

    @Override
    public boolean isUserVideoSpotLighted(long userid) {
        InMeetingService meetingService = getInMeetingService(); 
        boolean bRet = false;
        if (meetingService != null) {
            bRet = meetingService.isUserVideoSpotLighted(userid);
        }
        return bRet;
    }

    /**
     * on and userid go to the SDK unchanged; false covers both a refused request and a missing
     * service.
     */
    @Override
    public boolean spotLightVideo(boolean on, long userid) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.spotLightVideo(on, userid);
        }
        return ret;
    }

    /**
     * Actions like this return the SDK's result, or false without trying when the service is
     * missing.
     */
    @Override
    public boolean makeHost(long userid) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.makeHost(userid);
        }
        return ret;
    }

    @Override
    public boolean removeUser(long userid) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.removeUser(userid);
        }
        return ret;
    }

    @Override
    public boolean setMuteOnEntry(boolean mute) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.setMuteOnEntry(mute);
        }
        return ret;
    }

    @Override
    public boolean isMuteOnEntryOn() {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.isMuteOnEntryOn();
        }
        return ret;
    }

    @Override
    public boolean setPlayChimeOnOff(boolean on) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.setPlayChimeOnOff(on);
        }
        return ret;
    }

    @Override
    public boolean isPlayChimeOn() {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret = false;
        if (meetingService != null) {
            ret = meetingService.isPlayChimeOn();
        }
        return ret;
    }

    /**
     * 0 when the service is missing, as for getMyUserID.
     */
    @Override
    public long activeVideoUserID() {
        InMeetingService meetingService = getInMeetingService();
        long  ret= 0;
        if (meetingService != null) {
            ret= meetingService.activeVideoUserID();
        }
        return ret;
    }

    /**
     * 0 when the service is missing, as for getMyUserID.
     */
    @Override
    public long activeShareUserID() {
        InMeetingService meetingService = getInMeetingService();
        long  ret= 0;
        if (meetingService != null) {
            ret= meetingService.activeShareUserID();
        }
        return ret;
    }

    /**
     * Left to the SDK rather than comparing the two longs here, so with no service even identical
     * ids give false.
     */
    @Override
    public boolean isSameUser(long userId1, long userId2) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret= false;
        if (meetingService != null) {
            ret= meetingService.isSameUser(userId1, userId2);
        }
        return ret;
    }

    /**
     * false with no service, whatever the id.
     */
    @Override
    public boolean isHostUser(long userId) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret= false;
        if (meetingService != null) {
            ret= meetingService.isHostUser(userId);
        }
        return ret;
    }

    @Override
    public boolean isMyself(long userId) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret= false;
        if (meetingService != null) {
            ret= meetingService.isMyself(userId);
        }
        return ret;
    }

    @Override
    public boolean raiseMyHand() {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret= false;
        if (meetingService != null) {
            ret= meetingService.raiseMyHand();
        }
        return ret;
    }

    @Override
    public boolean lowerHand(long userid) {
        InMeetingService meetingService = getInMeetingService();
        boolean  ret= false;
        if (meetingService != null) {
            ret= meetingService.lowerHand(userid);
        }
        return ret;
    }

    /**
     * Every callback below passes its arguments unchanged to the stored listener and does nothing
     * while none is set, since this object can still be registered with the SDK when the field is
     * null, e.g. after removeListener found no service.
     */
    @Override
    public void onMeetingUserJoin(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingUserJoin(userId);
        }
        
    }

    @Override
    public void onMeetingUserLeave(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingUserLeave(userId);
        }
        
    }

    @Override
    public void onMeetingUserUpdated(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingUserUpdated(userId);
        }
        
    }

    @Override
    public void onMeetingHostChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onMeetingHostChanged(userId);
        }
        
    }

    @Override
    public void onSpotlightVideoChanged(boolean on) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onSpotlightVideoChanged(on);
        }
    }

    @Override
    public void onUserVideoStatusChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onUserVideoStatusChanged(userId);
        }
    }

    @Override
    public void onUserAudioStatusChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onUserAudioStatusChanged(userId);
        }
    }

    @Override
    public void onUserAudioTypeChanged(long userId) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onUserAudioTypeChanged(userId);
        }
    }

    /**
     * Both the user id and the new raised state are passed on.
     */
    @Override
    public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {
        if (zmInMeetingServiceListener != null) {
            zmInMeetingServiceListener.onLowOrRaiseHandStatusChanged(userId, isRaiseHand);
        }
    }
    
    
    /**
     * Copies one SDK user record into a new ZmInMeetingUserInfo, field by field; the argument must
     * be non-null, and each caller checks that first.
     */
    private ZmInMeetingUserInfo CmmUserToInMeetingUserInfo(InMeetingUserInfo cmmMeetingUserInfo) {
        ZmInMeetingUserInfo insertUserInfo = new ZmInMeetingUserInfo();
        insertUserInfo.setUserId(cmmMeetingUserInfo.getUserId());
        insertUserInfo.setUserName(cmmMeetingUserInfo.getUserName());
        insertUserInfo.setEmail(cmmMeetingUserInfo.getEmail());
        insertUserInfo.setHost(cmmMeetingUserInfo.isHost());
        insertUserInfo.setCoHost(cmmMeetingUserInfo.isCoHost());
        insertUserInfo.setInSilentMode(cmmMeetingUserInfo.isInSilentMode());
        insertUserInfo.setRaisedHandState(cmmMeetingUserInfo.isRaisedHand());
        insertUserInfo.setAvatarPath(cmmMeetingUserInfo.getAvatarPath());
        // Writes into the VideoStatus made with the new object rather than replacing it; with no
        // SDK video status its three flags stay false.
        InMeetingUserInfo.VideoStatus cmmVideoStatue = cmmMeetingUserInfo.getVideoStatus();
        if (cmmVideoStatue != null){
            insertUserInfo.getVideoStatus().setSending(cmmVideoStatue.isSending());
            insertUserInfo.getVideoStatus().setReceiving(cmmVideoStatue.isReceiving());
            insertUserInfo.getVideoStatus().setSource(cmmVideoStatue.isSource());
        }
        // With no SDK audio status the flags stay false and the type stays 0, which equals
        // Audio_Type_VoIP.
        InMeetingUserInfo.AudioStatus cmmAudioStatue = cmmMeetingUserInfo.getAudioStatus();
        if (cmmAudioStatue != null) {
            insertUserInfo.getAudioStatus().setMuted(cmmAudioStatue.isMuted());
            insertUserInfo.getAudioStatus().setTalking(cmmAudioStatue.isTalking());
            insertUserInfo.getAudioStatus().setAudioType(cmmAudioStatue.getAudioType());
        }
        return insertUserInfo;
    }    
}
