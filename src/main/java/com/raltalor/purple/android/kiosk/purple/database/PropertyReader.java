/*
 * Builds a Property from each ContentValues row via its ContentValues constructor, with a single
 * stateless instance shared by all callers.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Property;

final class PropertyReader implements rx.functions.Func1 {
    private static final PropertyReader INSTANCE = new PropertyReader();

    private PropertyReader() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // A non-ContentValues argument fails the cast with ClassCastException.
        return new Property((ContentValues) contentValues);
    }
}
