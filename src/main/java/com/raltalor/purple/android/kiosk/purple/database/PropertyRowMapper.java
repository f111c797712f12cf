/*
 * Converts each ContentValues row into a Property using Property's ContentValues constructor; one
 * stateless instance is shared through getInstance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Property;

final class PropertyRowMapper implements rx.functions.Func1 {
    private static final PropertyRowMapper INSTANCE = new PropertyRowMapper();

    private PropertyRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // The argument must be a ContentValues, otherwise the cast throws ClassCastException.
        return new Property((ContentValues) contentValues);
    }
}
