package com.raltalor.purple.android.app.purple.config;

/**
 * Screen orientation the app is locked to, read from the string resources
 * {@code app_orientation_phone} and {@code app_orientation_tablet}.
 */
public enum ScreenOrientation {
    /**
     * Renaming a constant changes what name() returns and what valueOf() accepts.
     */
    LANDSCAPE,
    PORTRAIT,
    /**
     * No lock: the orientation follows the device and the user's rotation setting.
     */
    AUTO
}
