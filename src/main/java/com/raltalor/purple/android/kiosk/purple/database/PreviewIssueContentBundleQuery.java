/*
 * Reads the content_bundles rows of one preview issue for getPreviewIssueContentBundles. readRows
 * walks and closes the cursor on the read scheduler.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.selectByColumn;
import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.toArgs;

final class PreviewIssueContentBundleQuery implements Func1<SQLiteDatabase, Cursor> {

    /**
     * The preview issue whose getId is bound when call runs, not when the query object is created.
     */
    private final PreviewIssue issue;

    private PreviewIssueContentBundleQuery(final PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func1 create(final PreviewIssue issue) {
        return new PreviewIssueContentBundleQuery(issue);
    }

    @Override
    public Cursor call(final SQLiteDatabase database) {
        // Yields SELECT * FROM content_bundles WHERE preview_issue_id = ? with one bound argument.
        return database.rawQuery(
                selectByColumn("content_bundles", "preview_issue_id"),
                toArgs(issue.getId()));
    }

}
