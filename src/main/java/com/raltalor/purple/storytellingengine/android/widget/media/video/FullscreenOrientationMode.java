package com.raltalor.purple.storytellingengine.android.widget.media.video;

import android.content.pm.ActivityInfo;

/**
 * Screen orientation used while a video plays in fullscreen.
 */
public enum FullscreenOrientationMode {
    /**
     * Unspecified lets the system pick the orientation; the sensor modes allow both directions of
     * landscape or portrait.
     */
    MATCH_APP(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    private final int screenOrientation;

    FullscreenOrientationMode(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * The activity orientation constant to request for this mode.
     */
    public int getScreenOrientation() {
        return screenOrientation;
    }
}
