package us.zoom.sdk;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the meeting SDK's settings store: keeps each setting in memory. Antibanding takes
 * only "auto", "off", "50hz" and "60hz".
 */
class MeetingSettingsHelperImpl implements MeetingSettingsHelper {
    private static final List<String> ANTIBANDINGS = Arrays.asList("auto", "off", "50hz", "60hz");

    private int mGalleryViewCapacity = 4;
    private String mAntibanding = "auto";
    private int mSwitchLayoutThreshold = 2;
    private boolean mAlwaysShowToolbar;
    private boolean mHideNoVideoUsers;
    private boolean mKubiDevice;
    private boolean mNoLeaveButtonForHost;
    private boolean mNoVideoTileOnShare;
    private boolean mSwitchLayoutByUserCount;

    @Override
    public int getGalleryViewCapacity() {
        return mGalleryViewCapacity;
    }

    @Override
    public String getPreferredCameraAntibanding() {
        return mAntibanding;
    }

    @Override
    public int getSwitchVideoLayoutUserCountThreshold() {
        return mSwitchLayoutThreshold;
    }

    @Override
    public boolean isAlwaysShowMeetingToolbarEnabled() {
        return mAlwaysShowToolbar;
    }

    @Override
    public boolean isHideNoVideoUsersEnabled() {
        return mHideNoVideoUsers;
    }

    @Override
    public boolean isKubiDeviceEnabled() {
        return mKubiDevice;
    }

    @Override
    public boolean isNoLeaveMeetingButtonForHostEnabled() {
        return mNoLeaveButtonForHost;
    }

    @Override
    public boolean isNoVideoTileOnShareScreenEnabled() {
        return mNoVideoTileOnShare;
    }

    @Override
    public boolean isSwitchVideoLayoutAccordingToUserCountEnabled() {
        return mSwitchLayoutByUserCount;
    }

    @Override
    public void setAlwaysShowMeetingToolbarEnabled(boolean enabled) {
        mAlwaysShowToolbar = enabled;
    }

    @Override
    public void setGalleryViewCapacity(int count) {
        mGalleryViewCapacity = count;
    }

    @Override
    public void setHideNoVideoUsersEnabled(boolean enabled) {
        mHideNoVideoUsers = enabled;
    }

    @Override
    public void setKubiDeviceEnabled(boolean enabled) {
        mKubiDevice = enabled;
    }

    @Override
    public void setNoLeaveMeetingButtonForHostEnabled(boolean enabled) {
        mNoLeaveButtonForHost = enabled;
    }

    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean enabled) {
        mNoVideoTileOnShare = enabled;
    }

    @Override
    public void setPreferredCameraAntibanding(String antibanding) {
        if (ANTIBANDINGS.contains(antibanding)) {
            mAntibanding = antibanding;
        }
    }

    @Override
    public void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled) {
        mSwitchLayoutByUserCount = enabled;
    }

    @Override
    public void setSwitchVideoLayoutUserCountThreshold(int count) {
        mSwitchLayoutThreshold = count;
    }
}
