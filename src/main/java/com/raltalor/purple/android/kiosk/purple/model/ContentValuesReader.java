/*
 * Reads typed values out of Android ContentValues, returning the caller's default when a key is
 * absent or its value cannot be converted.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import android.content.ContentValues;

public final class ContentValuesReader {

    private ContentValuesReader() {
    }

    public static int getInt(ContentValues values, String key, int defaultValue) {
        Integer value = values.getAsInteger(key);
        return value != null ? value : defaultValue;
    }

    public static long getLong(ContentValues values, String key, long defaultValue) {
        Long value = values.getAsLong(key);
        return value != null ? value : defaultValue;
    }

    /**
     * A String holding an integer counts as true only when it equals 1, so "2" gives false;
     * non-numeric text such as "TRUE" goes through Boolean.valueOf, and values of any other type
     * keep the default.
     */
    public static boolean getBoolean(ContentValues values, String key, boolean defaultValue) {
        Object object = values.get(key);
        if (object instanceof Boolean) {
            defaultValue = (Boolean) object;
        } else if (object instanceof String) {
            try {
                String str = (String) object;
                defaultValue = Integer.valueOf(str) == 1;
            } catch (NumberFormatException e) {
                defaultValue = Boolean.valueOf((String) object);
            }
        }

        return defaultValue;
    }

}
