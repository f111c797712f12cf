package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

/**
 * Binds one Issue up front; the SQLiteDatabase arrives later as the argument, so deletion runs
 * only when applied.
 */
final class IssueDeleter implements rx.c.j {
    private final Issue issue;

    private IssueDeleter(Issue issue) {
        this.issue = issue;
    }

    public static rx.c.j create(Issue issue) {
        return new IssueDeleter(issue);
    }

    @Override // rx.c.j
    public Object call(Object database) {
        return ContentDatabase.deleteIssue(this.issue, (SQLiteDatabase) database);
    }
}
