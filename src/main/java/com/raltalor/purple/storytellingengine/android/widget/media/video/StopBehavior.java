package com.raltalor.purple.storytellingengine.android.widget.media.video;

/**
 * What a video shown in fullscreen does when it stops playing.
 */
public enum StopBehavior {
    LEAVE_FULLSCREEN("leaveFullscreen"),
    STAY_FULLSCREEN("stayFullscreen");

    private final String value;

    StopBehavior(String value) {
        this.value = value;
    }

    /**
     * Matches the stage XML value ignoring case; null or unknown values give LEAVE_FULLSCREEN.
     */
    public static StopBehavior fromValue(String value) {
        for (StopBehavior behavior : values()) {
            if (behavior.value.equalsIgnoreCase(value)) {
                return behavior;
            }
        }
        return LEAVE_FULLSCREEN;
    }
}
