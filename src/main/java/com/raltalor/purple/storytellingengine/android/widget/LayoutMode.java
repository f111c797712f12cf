/*
 * Layout modes; parse yields MATCH_PARENT only for match_parent, otherwise ABSOLUTE.
 */
package com.raltalor.purple.storytellingengine.android.widget;

public enum LayoutMode {
    ABSOLUTE,
    MATCH_PARENT;

    public static LayoutMode parse(String layoutModeString) {
        return "match_parent".equals(layoutModeString) ? MATCH_PARENT : ABSOLUTE;
    }
}
