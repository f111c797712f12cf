/*
 * Stores each received PreviewIssue through KioskSynchronizationStrategy.savePreviewIssue, along
 * with a fixed database, a fixed Issue and the SyncResult that collects the outcome. All three are
 * captured once in create, so one instance serves many previews. It returns nothing.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Action1;

final class SavePreviewIssueAction implements Action1 {

    private final SQLiteDatabase database;

    private final Issue issue;

    private final SyncResult store;

    private SavePreviewIssueAction(
            final SQLiteDatabase database, final Issue issue, final SyncResult store) {
        this.database = database;
        this.issue = issue;
        this.store = store;
    }

    public static Action1 create(
            final SQLiteDatabase database, final Issue issue, final SyncResult store) {
        final SavePreviewIssueAction instance = new SavePreviewIssueAction(database, issue, store);
        return instance;
    }

    @Override
    public void call(final Object o) {
        // Unlike PreviewSaveAction, this routes to savePreviewIssue. The argument order is
        // database, issue, store, then the preview.
        KioskSynchronizationStrategy.savePreviewIssue(database, issue, store, (PreviewIssue) o);
    }
}
