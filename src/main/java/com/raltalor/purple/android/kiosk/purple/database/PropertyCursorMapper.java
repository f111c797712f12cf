/*
 * Maps each ContentValues row to a Property through Property's ContentValues constructor; the
 * mapper holds no state, so one shared instance is handed out.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Property;

final class PropertyCursorMapper implements rx.functions.Func1 {
    private static final PropertyCursorMapper INSTANCE = new PropertyCursorMapper();

    private PropertyCursorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // The argument must be a ContentValues, or the cast throws ClassCastException.
        return new Property((ContentValues) contentValues);
    }
}
