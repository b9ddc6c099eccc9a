/*
 * Wraps the SDK's room-system helper, which it reaches through the meeting service and only after
 * the SDK reports itself initialized. Each request looks the helper up afresh and passes through,
 * falling back to null or false when the helper cannot be reached. The object also registers
 * itself as the helper's event listener. It passes call-out status and pairing results on to one
 * stored ZmInviteRoomSystemListener, so addEventListener must come before any event is relayed.
 */
package com.android.zhumu;

import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

public class ZmInviteRoomSystemHelperImpl implements ZmInviteRoomSystemHelper, InviteRoomSystemListener {

    /**
     * The initialization check comes first, so calls made before SDK setup get null here rather
     * than asking the SDK for its service.
     */
    private MeetingService getMeetingService() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = null;
        if (zoomSDK.isInitialized()) {
            meetingService =  zoomSDK.getMeetingService();
        }
        return meetingService;
    }
    
    /**
     * Null at either step, service or helper, gives null, which every caller checks before use.
     */
    private InviteRoomSystemHelper getInviteRoomSystemHelper() {
        MeetingService meetingService = getMeetingService();
        return meetingService != null ? meetingService.getInviteRoomSystemHelper() : null;
    }
    
    /**
     * Only one listener is held; removing it clears it.
     */
    ZmInviteRoomSystemListener zmInviteRoomSystemListener;
    
    /**
     * Replaces any earlier listener; the listener is stored even when the helper cannot be
     * reached, but this object is then not registered with it.
     */
    @Override
    public void addEventListener(ZmInviteRoomSystemListener listener) {
        zmInviteRoomSystemListener = listener;
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        if (inviteRoomSystemHelper != null) {
            inviteRoomSystemHelper.addEventListener(this);
        }
    }

    @Override
    public void removeEventListener(ZmInviteRoomSystemListener listener) {
        // Only the listener currently stored is removed; passing null while none is stored still
        // unregisters this object.
        if (zmInviteRoomSystemListener != listener) {
            return;
        }
        zmInviteRoomSystemListener = null;
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        if (inviteRoomSystemHelper != null) {
            inviteRoomSystemHelper.removeEventListener(this);
        }
    }

    /**
     * Null here means either the helper could not be reached or the SDK itself returned null; the
     * two are not told apart.
     */
    @Override
    public String[] getH323Address() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        if (inviteRoomSystemHelper != null) {
            return inviteRoomSystemHelper.getH323Address();
        }
        return null;
    }

    @Override
    public String getH323Password() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        if (inviteRoomSystemHelper != null) {
            return inviteRoomSystemHelper.getH323Password();
        }
        return null;
    }

    /**
     * false covers both a rejected code and an unreachable helper.
     */
    @Override
    public boolean sendMeetingPairingCode(long meetingId, String pairingCode) {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        boolean bRet = false;
        if (inviteRoomSystemHelper != null) {
            bRet = inviteRoomSystemHelper.sendMeetingPairingCode(meetingId, pairingCode);
        }
        return bRet;
    }

    /**
     * deviceType is passed through unchecked; ROOMDEVICE_H323 and ROOMDEVICE_SIP are the values
     * the interface names for it.
     */
    @Override
    public boolean callOutRoomSystem(String address, int deviceType) {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        boolean bRet = false;
        if (inviteRoomSystemHelper != null) {
            bRet = inviteRoomSystemHelper.callOutRoomSystem(address, deviceType);
        }
        return bRet;
    }

    @Override
    public boolean cancelCallOutRoomSystem() {
        InviteRoomSystemHelper inviteRoomSystemHelper = getInviteRoomSystemHelper(); 
        boolean bRet = false;
        if (inviteRoomSystemHelper != null) {
            bRet = inviteRoomSystemHelper.cancelCallOutRoomSystem();
        }
        return bRet;
    }

    @Override
    public void onCallOutRoomSystemStatusChanged(int status) {
        zmInviteRoomSystemListener.onCallOutRoomSystemStatusChanged(status);
    }

    @Override
    public void onParingRoomSystemResult(int result) {
        zmInviteRoomSystemListener.onParingRoomSystemResult(result);
    }

}
