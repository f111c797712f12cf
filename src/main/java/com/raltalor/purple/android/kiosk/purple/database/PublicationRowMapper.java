/*
 * Maps each ContentValues row to a Publication through its ContentValues constructor, with one
 * stateless instance shared by all callers.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class PublicationRowMapper implements rx.functions.Func1 {
    private static final PublicationRowMapper INSTANCE = new PublicationRowMapper();

    private PublicationRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // A non-ContentValues argument fails the cast with ClassCastException.
        return new Publication((ContentValues) contentValues);
    }
}
