/*
 * Binds one Issue now and receives the SQLiteDatabase later as the Func1 argument, passing both to
 * ContentDatabase.queryIssueAssets when applied.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class IssueRemover implements rx.functions.Func1 {
    private final Issue issue;

    private IssueRemover(Issue issue) {
        this.issue = issue;
    }

    public static rx.functions.Func1 create(Issue issue) {
        return new IssueRemover(issue);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // A non-SQLiteDatabase argument fails the cast with ClassCastException.
        return ContentDatabase.queryIssueAssets(this.issue, (SQLiteDatabase) database);
    }
}
