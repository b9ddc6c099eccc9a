package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's meeting options; the stand-in reads no_video and no_audio (the
 * starting video and audio), the rest are screen flags it keeps.
 */
public class MeetingOptions {
    public boolean no_driving_mode;
    public boolean no_invite;
    public boolean no_meeting_end_message;
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
    public boolean no_dial_in_via_phone;
    public boolean no_dial_out_to_phone;
    public boolean no_disconnect_audio;
    public InviteOptions invite_options;
    public MeetingViewsOptions meeting_views_options;
    public boolean no_audio;
    public boolean no_video;
}
