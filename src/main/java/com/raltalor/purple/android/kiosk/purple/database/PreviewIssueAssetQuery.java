/*
 * Reads the assets rows of one preview issue for getPreviewIssueAssets. getPreviewIssueDetails
 * collects the mapped Assets into the list it hands to PreviewIssueZipper.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.selectByColumn;
import static com.raltalor.purple.android.kiosk.purple.database.ContentDatabase.toArgs;

final class PreviewIssueAssetQuery implements Func1<SQLiteDatabase, Cursor> {

    private final PreviewIssue issue;

    private PreviewIssueAssetQuery(final PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func1 create(final PreviewIssue issue) {
        return new PreviewIssueAssetQuery(issue);
    }

    @Override
    public Cursor call(final SQLiteDatabase database) {
        // Matches preview_issue_id against the preview issue's getId. The issue-level queries bind
        // getIssueId instead, so the two kinds of id must not be mixed.
        return database.rawQuery(
                selectByColumn("assets", "preview_issue_id"),
                toArgs(issue.getId()));
    }

}
