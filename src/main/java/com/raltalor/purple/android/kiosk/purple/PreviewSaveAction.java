/*
 * Stores each received PreviewIssue through KioskSynchronizationStrategy.savePreview, along with a
 * fixed database, a fixed Issue and the SyncResult that collects the outcome. All three are
 * captured once in create, so one instance serves a whole stream of previews for that issue. It
 * returns nothing.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Action1;

final class PreviewSaveAction implements Action1 {

    private final SQLiteDatabase database;

    private final Issue issue;

    private final SyncResult store;

    private PreviewSaveAction(
            final SQLiteDatabase database, final Issue issue, final SyncResult store) {
        this.database = database;
        this.issue = issue;
        this.store = store;
    }

    public static Action1 create(final SQLiteDatabase database, final Issue issue,
                                          final SyncResult store) {
        final PreviewSaveAction instance = new PreviewSaveAction(database, issue, store);

        return instance;
    }

    @Override
    public void call(final Object o) {
        // Unlike SavePreviewIssueAction, this routes to savePreview. The argument order is
        // database, issue, store, then the preview.
        KioskSynchronizationStrategy.savePreview(database, issue, store, (PreviewIssue) o);
    }
}
