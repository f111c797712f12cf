/*
 * Lists the popup fullscreen modes. parse matches "fillToWidth" and "fillInside" case-sensitively,
 * and returns OFF for null or any other string.
 */
package com.raltalor.purple.storytellingengine.android.widget.popup;

public enum FullscreenMode {
    OFF,
    FILL_TO_WIDTH,
    FILL_INSIDE;

    public static FullscreenMode parse(String fullscreenMode) {
        if ("fillToWidth".equals(fullscreenMode)) {
            return FILL_TO_WIDTH;
        } else if ("fillInside".equals(fullscreenMode)) {
            return FILL_INSIDE;
        }
        return OFF;
    }
}
