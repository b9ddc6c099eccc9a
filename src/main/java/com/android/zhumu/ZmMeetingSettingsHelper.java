/*
 * Declares camera and meeting-view settings by re-declaring SDK MeetingSettingsHelper methods with
 * @Override, adding four antibanding string constants.
 */
package com.android.zhumu;

import us.zoom.sdk.MeetingSettingsHelper;

public interface ZmMeetingSettingsHelper extends MeetingSettingsHelper {
    /**
     * These are the strings meant for setPreferredCameraAntibanding. ZmMeetingSettingsHelperImpl
     * forwards whatever string it gets, so they are not enforced.
     */
    String ANTIBANDING_AUTO = "auto";
    String ANTIBANDING_OFF = "off";
    String ANTIBANDING_50HZ = "50hz";
    String ANTIBANDING_60HZ = "60hz";

    @Override
    int getGalleryViewCapacity();

    @Override
    String getPreferredCameraAntibanding();

    @Override
    int getSwitchVideoLayoutUserCountThreshold();

    @Override
    boolean isAlwaysShowMeetingToolbarEnabled();

    @Override
    boolean isHideNoVideoUsersEnabled();

    @Override
    boolean isKubiDeviceEnabled();

    @Override
    boolean isNoLeaveMeetingButtonForHostEnabled();

    @Override
    boolean isNoVideoTileOnShareScreenEnabled();

    @Override
    boolean isSwitchVideoLayoutAccordingToUserCountEnabled();

    @Override
    void setAlwaysShowMeetingToolbarEnabled(boolean enabled);

    /**
     * ZmMeetingSettingsHelperImpl forwards count unchanged; no range is enforced at this level.
     */
    @Override
    void setGalleryViewCapacity(int count);

    @Override
    void setHideNoVideoUsersEnabled(boolean enabled);

    @Override
    void setKubiDeviceEnabled(boolean enabled);

    @Override
    void setNoLeaveMeetingButtonForHostEnabled(boolean enabled);

    @Override
    void setNoVideoTileOnShareScreenEnabled(boolean enabled);

    @Override
    void setPreferredCameraAntibanding(String antibanding);

    @Override
    void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled);

    /**
     * This count is also forwarded without a range check.
     */
    @Override
    void setSwitchVideoLayoutUserCountThreshold(int count);
}
