/*
 * Binds one Issue up front and takes the SQLiteDatabase later as the Func1 argument, then hands
 * both to ContentDatabase.queryIssueThumbnails.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class IssueDeleter implements rx.functions.Func1 {
    private final Issue issue;

    private IssueDeleter(Issue issue) {
        this.issue = issue;
    }

    public static rx.functions.Func1 create(Issue issue) {
        return new IssueDeleter(issue);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase; anything else makes the cast throw
        // ClassCastException.
        return ContentDatabase.queryIssueThumbnails(this.issue, (SQLiteDatabase) database);
    }
}
