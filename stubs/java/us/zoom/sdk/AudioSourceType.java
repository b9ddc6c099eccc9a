package us.zoom.sdk;

/**
 * Stand-in for the meeting SDK's audio outputs: loudspeaker, earpiece (or wired headset),
 * Bluetooth.
 */
public interface AudioSourceType {
    int AUDIO_SOURCE_SPEAKER_PHONE = 0;
    int AUDIO_SOURCE_EAR_PHONE = 1;
    int AUDIO_SOURCE_BLUETOOTH = 2;
}
