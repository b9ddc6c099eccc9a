package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import com.belrozo.videobox.confapp.ConfMgr;

/**
 * Stand-in for the meeting SDK's room-device helper: the meeting's H.323 address and password,
 * pairing by meeting id and code, and one call-out to a room device (no device answers: it rings
 * until cancelled or the meeting ends).
 */
public class InviteRoomSystemHelper {
    private static final int ROOMDEVICE_H323 = 1;
    private static final int ROOMDEVICE_SIP = 2;

    private final ZoomSDK mSdk;
    private final List<InviteRoomSystemListener> mListeners = new ArrayList<>();
    private boolean mCalling;

    InviteRoomSystemHelper(ZoomSDK sdk) {
        mSdk = sdk;
    }

    public void addEventListener(InviteRoomSystemListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeEventListener(InviteRoomSystemListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Room devices reach the meeting at the SDK's domain.
     */
    public String[] getH323Address() {
        return ConfMgr.getInstance().getMyself() == null ? null : new String[] {mSdk.getDomain()};
    }

    public String getH323Password() {
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() == null) {
            return null;
        }
        return confMgr.getMeetingPassword() == null ? "" : confMgr.getMeetingPassword();
    }

    /**
     * Pairs when meetingId is the current meeting and the code is not empty; the result is told
     * either way.
     */
    public boolean sendMeetingPairingCode(long meetingId, String pairingCode) {
        long current = ConfMgr.getInstance().getMeetingNumber();
        boolean paired = current != 0 && meetingId == current && !TextUtils.isEmpty(pairingCode);
        for (InviteRoomSystemListener l : listeners()) {
            l.onParingRoomSystemResult(paired ? PairingRoomSystemResult.PAIRING_ROOM_SYSTEM_SUCCESS
                    : PairingRoomSystemResult.PAIRING_ROOM_SYSTEM_FAILED);
        }
        return paired;
    }

    public boolean callOutRoomSystem(String address, int deviceType) {
        if (ConfMgr.getInstance().getMyself() == null || TextUtils.isEmpty(address) || mCalling
                || (deviceType != ROOMDEVICE_H323 && deviceType != ROOMDEVICE_SIP)) {
            return false;
        }
        mCalling = true;
        tellStatus(CallOutRoomSystemStatus.CALL_OUT_ROOM_SYSTEM_CALLING);
        return true;
    }

    public boolean cancelCallOutRoomSystem() {
        if (!mCalling) {
            return false;
        }
        mCalling = false;
        tellStatus(CallOutRoomSystemStatus.CALL_OUT_ROOM_SYSTEM_CANCELED);
        return true;
    }

    private void tellStatus(int status) {
        for (InviteRoomSystemListener l : listeners()) {
            l.onCallOutRoomSystemStatusChanged(status);
        }
    }

    private InviteRoomSystemListener[] listeners() {
        return mListeners.toArray(new InviteRoomSystemListener[0]);
    }
}
