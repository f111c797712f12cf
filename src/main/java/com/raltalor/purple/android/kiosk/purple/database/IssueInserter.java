package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

/**
 * Binds one Issue up front; the SQLiteDatabase comes later as the argument, so the insert runs
 * when applied.
 */
final class IssueInserter implements rx.c.j {
    private final Issue issue;

    private IssueInserter(Issue issue) {
        this.issue = issue;
    }

    public static rx.c.j create(Issue issue) {
        return new IssueInserter(issue);
    }

    @Override // rx.c.j
    public Object call(Object database) {
        return ContentDatabase.insertIssue(this.issue, (SQLiteDatabase) database);
    }
}
