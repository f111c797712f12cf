/*
 * Reads the content_bundles rows that belong to one issue. getIssueContentBundles builds one
 * instance per issue, and deferQuery runs it on the read scheduler when it is subscribed.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.selectByColumn;
import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.toArgs;

final class IssueContentBundleQuery implements Func1<SQLiteDatabase, Cursor> {

    /**
     * Captured at creation; its id is read only when call runs, not when the query object is
     * built.
     */
    private final Issue issue;

    private IssueContentBundleQuery(final Issue issue) {
        this.issue = issue;
    }

    public static Func1 create(final Issue issue) {
        return new IssueContentBundleQuery(issue);
    }

    @Override
    public Cursor call(final SQLiteDatabase database) {
        // Builds SELECT * FROM content_bundles WHERE issue_id = ? and binds getIssueId, not getId,
        // as the single argument.
        return database.rawQuery(
                selectByColumn("content_bundles", "issue_id"),
                toArgs(issue.getIssueId()));
    }

}
