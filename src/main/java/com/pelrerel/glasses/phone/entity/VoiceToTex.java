package com.pelrerel.glasses.phone.entity;

/**
 * The reply of /ai/voice-to-text.
 */
public class VoiceToTex {
    private String text;

    public String getText() {
        return text;
    }
}
