/*
 * Binds a database and one shared IssueList so that each emitted PreviewIssue is handed to
 * KioskSynchronizationStrategy.savePreviewIssue together with them. Its Void result is returned
 * unchanged.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

/**
 * A {@link Func1} that passes a {@link PreviewIssue} and the given {@link IssueList} to
 * {@link KioskSynchronizationStrategy#savePreviewIssue(SQLiteDatabase, IssueList, PreviewIssue)}.
 */
final class PreviewIssueSaveFunc implements Func1<PreviewIssue, Void> {

    private final SQLiteDatabase database;

    /**
     * The same IssueList instance is passed on every call, so all previews in a stream share it
     * with the caller that created this function.
     */
    private final IssueList issueList;

    private PreviewIssueSaveFunc(SQLiteDatabase database, IssueList issueList) {
        this.database = database;
        this.issueList = issueList;
    }

    public static Func1<PreviewIssue, Void> create(final SQLiteDatabase database, final IssueList issueList) {
        return new PreviewIssueSaveFunc(database, issueList);
    }

    @Override
    public Void call(PreviewIssue issue) {
        return KioskSynchronizationStrategy.savePreviewIssue(database, issueList, issue);
    }
}
