/*
 * Declares room-system invitation for a meeting, with one event listener slot. It covers reading
 * H.323 addresses and password, sending a pairing code, and calling out to, or cancelling a call
 * to, a room device of type ROOMDEVICE_H323 or ROOMDEVICE_SIP.
 */
package com.android.zhumu;

public interface ZmInviteRoomSystemHelper {

    /** Room type, H.323/SIP.*/
    int ROOMDEVICE_H323 = 1;
    int ROOMDEVICE_SIP = 2;
    

    void addEventListener(ZmInviteRoomSystemListener listener);
    
    void removeEventListener(ZmInviteRoomSystemListener listener);
    
    String[] getH323Address();
    
    String getH323Password();
    
    boolean sendMeetingPairingCode(long meetingId, String pairingCode);
    
    boolean callOutRoomSystem(String address, int deviceType);
    
    boolean cancelCallOutRoomSystem();    

}
