package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's meeting settings: the settings the project reads and sets.
 */
public interface MeetingSettingsHelper {
    int getGalleryViewCapacity();

    String getPreferredCameraAntibanding();

    int getSwitchVideoLayoutUserCountThreshold();

    boolean isAlwaysShowMeetingToolbarEnabled();

    boolean isHideNoVideoUsersEnabled();

    boolean isKubiDeviceEnabled();

    boolean isNoLeaveMeetingButtonForHostEnabled();

    boolean isNoVideoTileOnShareScreenEnabled();

    boolean isSwitchVideoLayoutAccordingToUserCountEnabled();

    void setAlwaysShowMeetingToolbarEnabled(boolean enabled);

    void setGalleryViewCapacity(int count);

    void setHideNoVideoUsersEnabled(boolean enabled);

    void setKubiDeviceEnabled(boolean enabled);

    void setNoLeaveMeetingButtonForHostEnabled(boolean enabled);

    void setNoVideoTileOnShareScreenEnabled(boolean enabled);

    void setPreferredCameraAntibanding(String antibanding);

    void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled);

    void setSwitchVideoLayoutUserCountThreshold(int count);
}
