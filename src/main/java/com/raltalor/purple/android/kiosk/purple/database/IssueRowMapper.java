package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

/**
 * Stateless mapper from one ContentValues row to an Issue; one shared instance is reused.
 */
final class IssueRowMapper implements rx.c.j {
    private static final IssueRowMapper INSTANCE = new IssueRowMapper();

    private IssueRowMapper() {
    }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.j
    public Object call(Object contentValues) {
        // A non-ContentValues argument fails with ClassCastException before Issue is built.
        return new Issue((ContentValues) contentValues);
    }
}
