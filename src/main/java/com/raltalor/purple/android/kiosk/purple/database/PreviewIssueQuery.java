package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

/**
 * Binds one Issue up front; the SQLiteDatabase comes later as the argument, so the query for its
 * preview issues runs when applied.
 */
final class PreviewIssueQuery implements rx.functions.Func1 {
    private final Issue issue;

    private PreviewIssueQuery(Issue issue) {
        this.issue = issue;
    }

    /**
     * Each call gives a new query bound to the issue. The raw Func1 leaves all casting to the
     * caller.
     */
    public static rx.functions.Func1 create(Issue issue) {
        return new PreviewIssueQuery(issue);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be an SQLiteDatabase; anything else throws a ClassCastException.
        return ContentDatabase.queryPreviewIssues(this.issue, (SQLiteDatabase) database);
    }
}
