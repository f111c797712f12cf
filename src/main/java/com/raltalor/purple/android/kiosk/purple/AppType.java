package com.raltalor.purple.android.kiosk.purple;

import java.util.Locale;

/**
 * The kind of app, read from the string resource app_type: a kiosk of many issues or an app built
 * around one single issue.
 */
public enum AppType {

    MULTI_ISSUE,

    SINGLE_ISSUE;

    /**
     * Parses the resource value, ignoring case and surrounding blanks.
     *
     * @throws IllegalArgumentException for a null or unknown value
     */
    public static AppType fromString(String value) {
        if (value == null) {
            throw new IllegalArgumentException("No app type given");
        }
        // valueOf throws IllegalArgumentException for an unknown name. Locale.US keeps the
        // upper-casing stable in locales such as Turkish.
        return valueOf(value.trim().toUpperCase(Locale.US));
    }
}
