package com.raltalor.purple.android.app;

import java.util.Locale;

/**
 * The animation with which content or an activity is brought in.
 */
public enum TransitionType {
    NONE,
    FADE,
    SLIDE_IN_LEFT,
    SLIDE_IN_TOP,
    SLIDE_IN_RIGHT,
    SLIDE_IN_BOTTOM;

    /**
     * @throws IllegalArgumentException for a value that names no transition
     */
    public static TransitionType fromValue(final String value) {
        // Trims, then upper-cases with Locale.US so a locale-specific case mapping cannot change
        // the letter I. For example, " slide_in_left " becomes SLIDE_IN_LEFT. A null value throws
        // NullPointerException.
        return valueOf(value.trim().toUpperCase(Locale.US));
    }
}
