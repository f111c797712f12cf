/*
 * Maps each ContentValues row to an Issue through Issue's ContentValues constructor, using a
 * single shared instance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class IssueRowMapper implements rx.functions.Func1 {
    /**
     * The mapper keeps no state, so every caller can share this one instance.
     */
    private static final IssueRowMapper INSTANCE = new IssueRowMapper();

    private IssueRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        return new Issue((ContentValues) contentValues);
    }
}
