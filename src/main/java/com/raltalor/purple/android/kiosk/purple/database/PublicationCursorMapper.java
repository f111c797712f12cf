/*
 * Turns each ContentValues row into a Publication via its ContentValues constructor, through one
 * shared instance, which works because the mapper keeps no state.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class PublicationCursorMapper implements rx.functions.Func1 {
    private static final PublicationCursorMapper INSTANCE = new PublicationCursorMapper();

    private PublicationCursorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // A non-ContentValues argument makes the cast throw ClassCastException.
        return new Publication((ContentValues) contentValues);
    }
}
