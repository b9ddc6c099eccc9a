package com.belrozo.videobox.confapp;

/**
 * Stand-in for the meeting engine's meeting settings: nothing in the stand-in turns chat off.
 */
public class CmmConfContext {
    CmmConfContext() {
    }

    public boolean isChatOff() {
        return false;
    }
}
