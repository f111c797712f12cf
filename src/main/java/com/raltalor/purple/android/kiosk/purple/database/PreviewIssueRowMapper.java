/*
 * Converts each ContentValues row into a PreviewIssue via its ContentValues constructor, exposing
 * one shared stateless instance through getInstance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

final class PreviewIssueRowMapper implements rx.functions.Func1 {
    private static final PreviewIssueRowMapper INSTANCE = new PreviewIssueRowMapper();

    private PreviewIssueRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // The argument must be a ContentValues; any other type makes the cast throw
        // ClassCastException.
        return new PreviewIssue((ContentValues) contentValues);
    }
}
