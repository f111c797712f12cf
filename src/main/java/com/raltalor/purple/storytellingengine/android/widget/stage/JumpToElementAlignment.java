/*
 * Turns a text value, such as the value of an align query parameter, into one of nine grid
 * positions. Letter case does not matter, and empty or unknown text falls back to TOP_CENTER.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.text.TextUtils;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum JumpToElementAlignment {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER_CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;

    public static final String ALIGN = "align";

    private static final Logger logger = LoggerFactory.getLogger(JumpToElementAlignment.class);

    public static JumpToElementAlignment parse(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Upper-casing uses English rules so that locales with special casing, such as
                // Turkish dotless i, still produce the constant names; for example, "center_left"
                // becomes CENTER_LEFT.
                return JumpToElementAlignment.valueOf(StringUtils.upperCase(value, Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                logger.warn("Could not parse align query param: {}", e.getMessage());
            }
        }
        // Reached for null or empty text, and after a logged warning for unknown text such as
        // "middle".
        return JumpToElementAlignment.TOP_CENTER;
    }
}
