package com.belrozo.videobox.confapp;

import us.zoom.sdk.AudioSourceType;

/**
 * Stand-in for the meeting engine's UI state: the audio output in use (set back to the
 * loudspeaker when a meeting starts).
 */
public class ConfUI {
    private static ConfUI sInstance;

    private int mAudioSourceType = AudioSourceType.AUDIO_SOURCE_SPEAKER_PHONE;

    public static synchronized ConfUI getInstance() {
        if (sInstance == null) {
            sInstance = new ConfUI();
        }
        return sInstance;
    }

    public int getCurrentAudioSourceType() {
        return mAudioSourceType;
    }

    public void setCurrentAudioSourceType(int type) {
        mAudioSourceType = type;
    }
}
