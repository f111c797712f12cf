/*
 * Maps each PreviewIssue in a stream through a KioskSynchronizationStrategy static method. It
 * supplies a database, an Issue and a SyncCallback that stay fixed for every element.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

final class DatabaseIssuePreviewFunction implements rx.functions.Func1 {

    private final SQLiteDatabase database;
    private final Issue issue;
    private final SyncCallback helper;

    private DatabaseIssuePreviewFunction(final SQLiteDatabase database, final Issue issue, final SyncCallback helper) {
        this.database = database;
        this.issue = issue;
        this.helper = helper;
    }

    /**
     * The constructor takes database, issue, helper in that order; call forwards them in that
     * order with the stream element appended last.
     */
    public static rx.functions.Func1 create(final SQLiteDatabase database, final Issue issue, final SyncCallback helper) {
        return new DatabaseIssuePreviewFunction(database, issue, helper);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object previewIssue) {
        // Only the PreviewIssue changes between calls. A non-PreviewIssue element throws
        // ClassCastException here, and a null is passed through to the strategy method.
        return KioskSynchronizationStrategy.lambda$null$70(database, issue, helper, (PreviewIssue) previewIssue);
    }
}
