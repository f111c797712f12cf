/*
 * Builds a Thumbnail from each ContentValues row through its ContentValues constructor, with one
 * stateless instance shared by all callers.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Thumbnail;

final class ThumbnailRowMapper implements rx.functions.Func1 {
    private static final ThumbnailRowMapper INSTANCE = new ThumbnailRowMapper();

    private ThumbnailRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // The argument must be a ContentValues, or the cast throws ClassCastException.
        return new Thumbnail((ContentValues) contentValues);
    }
}
