package com.raltalor.purple.android.app.config;

/**
 * Release mode of the app build, read from the string resource {@code mode}: a TEST build shows
 * preview content and the test note, a RELEASE build is the published app.
 */
public enum ReleaseMode {
    /**
     * Declaration order fixes the ordinals: TEST is 0 and RELEASE is 1.
     */
    TEST,
    RELEASE
}
