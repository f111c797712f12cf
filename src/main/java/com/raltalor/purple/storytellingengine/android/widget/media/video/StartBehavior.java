package com.raltalor.purple.storytellingengine.android.widget.media.video;

/**
 * What a video does when it starts playing.
 */
public enum StartBehavior {
    STAY_MINIMIZED("stayMinimized"),
    ENTER_FULLSCREEN("enterFullscreen");

    private final String value;

    StartBehavior(String value) {
        this.value = value;
    }

    /**
     * Matches the stage XML value ignoring case; null or unknown values give STAY_MINIMIZED.
     */
    public static StartBehavior fromValue(String value) {
        for (StartBehavior behavior : values()) {
            if (behavior.value.equalsIgnoreCase(value)) {
                return behavior;
            }
        }
        return STAY_MINIMIZED;
    }
}
