/*
 * Rx function bound to one preview issue. When given a database, it runs
 * BookmarkSynchronizationStrategy.queryIssueOfPreview for that preview and returns the result
 * typed only as Object.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

final class PreviewIssueDbFunc implements Func1<SQLiteDatabase, Object> {

    private final PreviewIssue issue;

    private PreviewIssueDbFunc(final PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func1<SQLiteDatabase, Object> create(final PreviewIssue issue) {
        return new PreviewIssueDbFunc(issue);
    }

    @Override
    public Object call(final SQLiteDatabase db) {
        return BookmarkSynchronizationStrategy.queryIssueOfPreview(issue, db);
    }
}
