/*
 * Maps a type name to a constant, ignoring case and reading spaces as underscores.
 */
package com.raltalor.purple.android.commons.bundle.bean;

import java.util.Locale;

enum BeanValueType {
    URL, INTEGER, BEAN, STRING, SELECTOR, UNKNOWN;

    public static BeanValueType parse(final String value) {
        BeanValueType result;
        try {
            result = valueOf(value.toUpperCase(Locale.ENGLISH).replaceAll(" ", "_"));
        } catch (Exception e) {
            result = UNKNOWN;
        }
        return result;
    }
}
