/*
 * Forwards each settings read and write to the SDK's MeetingSettingsHelper, looked up fresh on
 * every call. When the SDK is not initialized, setters drop the value and getters return false, 0
 * or null, so a caller cannot tell that default from a real setting. The class keeps no state of
 * its own, so the settings live only in the SDK.
 */
package com.android.zhumu;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

public class ZmMeetingSettingsHelperImpl implements ZmMeetingSettingsHelper {
    /**
     * Returns null until ZoomSDK.isInitialized() is true. Since nothing is cached, calls made
     * after initialization reach the helper even if earlier ones got null.
     */
    private MeetingSettingsHelper geMeetingSettingsHelper() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingSettingsHelper meetingSettingsHelper = null;
        if(zoomSDK.isInitialized()) {
            meetingSettingsHelper = zoomSDK.getMeetingSettingsHelper();
        }
        return meetingSettingsHelper;
    }

    @Override
    public void setKubiDeviceEnabled(boolean enable) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            // Takes effect only if the SDK is initialized at the time of the call; otherwise the
            // value is lost.
            meetingSettingsHelper.setKubiDeviceEnabled(enable);
        }
    }

    @Override
    public boolean isKubiDeviceEnabled() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // Returns false when the SDK is not initialized, the same result as a disabled setting.
        return meetingSettingsHelper != null ? meetingSettingsHelper.isKubiDeviceEnabled() : false;
    }

    @Override
    public void setPreferredCameraAntibanding(String antibanding) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            // The string is forwarded without a check; the ANTIBANDING_* constants in
            // ZmMeetingSettingsHelper list the values it is meant to take.
            meetingSettingsHelper.setPreferredCameraAntibanding(antibanding);
        }
    }

    @Override
    public String getPreferredCameraAntibanding() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // null means the SDK is not initialized; otherwise the SDK's own value is returned as is.
        return meetingSettingsHelper != null ? meetingSettingsHelper.getPreferredCameraAntibanding() : null;
    }

    @Override
    public boolean isHideNoVideoUsersEnabled() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // An uninitialized SDK reads as false.
        return meetingSettingsHelper != null ? meetingSettingsHelper.isHideNoVideoUsersEnabled() : false;
    }

    @Override
    public void setHideNoVideoUsersEnabled(boolean bEnable) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            meetingSettingsHelper.setHideNoVideoUsersEnabled(bEnable);
        }
    }

    @Override
    public boolean isSwitchVideoLayoutAccordingToUserCountEnabled() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        return meetingSettingsHelper != null ? meetingSettingsHelper.isSwitchVideoLayoutAccordingToUserCountEnabled() : false;
    }

    @Override
    public void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean bEnable) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            // Dropped silently if the SDK is not initialized.
            meetingSettingsHelper.setSwitchVideoLayoutAccordingToUserCountEnabled(bEnable);
        }
    }

    @Override
    public int getSwitchVideoLayoutUserCountThreshold() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // 0 is returned when the SDK is not initialized, so it cannot be told apart from a stored
        // 0.
        return meetingSettingsHelper != null ? meetingSettingsHelper.getSwitchVideoLayoutUserCountThreshold() : 0;
    }

    @Override
    public void setSwitchVideoLayoutUserCountThreshold(int count) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            // count is passed through without a range check.
            meetingSettingsHelper.setSwitchVideoLayoutUserCountThreshold(count);
        }
    }

    @Override
    public void setGalleryViewCapacity(int count) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            // count is forwarded as given; any limits are up to the SDK.
            meetingSettingsHelper.setGalleryViewCapacity(count);
        }
    }

    @Override
    public int getGalleryViewCapacity() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // Returns 0 when the SDK is not initialized.
        return meetingSettingsHelper != null ? meetingSettingsHelper.getGalleryViewCapacity() : 0;
    }

    @Override
    public boolean isAlwaysShowMeetingToolbarEnabled() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // An uninitialized SDK reads as false.
        return meetingSettingsHelper != null ? meetingSettingsHelper.isAlwaysShowMeetingToolbarEnabled() : false;
    }

    @Override
    public void setAlwaysShowMeetingToolbarEnabled(boolean bEnable) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            meetingSettingsHelper.setAlwaysShowMeetingToolbarEnabled(bEnable);
        }
    }

    @Override
    public boolean isNoVideoTileOnShareScreenEnabled() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // An uninitialized SDK reads as false.
        return meetingSettingsHelper != null ? meetingSettingsHelper.isNoVideoTileOnShareScreenEnabled() : false;
    }

    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean bEnable) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            meetingSettingsHelper.setNoVideoTileOnShareScreenEnabled(bEnable);
        }
    }

    @Override
    public boolean isNoLeaveMeetingButtonForHostEnabled() {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        // An uninitialized SDK reads as false, as with the other boolean getters.
        return meetingSettingsHelper != null ? meetingSettingsHelper.isNoLeaveMeetingButtonForHostEnabled() : false;
    }

    @Override
    public void setNoLeaveMeetingButtonForHostEnabled(boolean bEnable) {
        MeetingSettingsHelper meetingSettingsHelper = geMeetingSettingsHelper();
        if(meetingSettingsHelper != null) {
            // Like every setter here, this does nothing until the SDK is initialized.
            meetingSettingsHelper.setNoLeaveMeetingButtonForHostEnabled(bEnable);
        }
    }
}
