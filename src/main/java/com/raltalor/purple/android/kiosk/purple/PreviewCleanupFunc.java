/*
 * Binds a database so that each PreviewIssue passed in goes to
 * KioskSynchronizationStrategy.cleanupPreviewIssue, and that method's result is returned untyped.
 * It keeps no per-item state, so one instance can serve a whole stream.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

final class PreviewCleanupFunc implements Func1 {

    private final SQLiteDatabase database;

    private PreviewCleanupFunc(final SQLiteDatabase database) {
        this.database = database;
    }

    public static Func1 create(final SQLiteDatabase database) {
        final PreviewCleanupFunc instance = new PreviewCleanupFunc(database);
        return instance;
    }

    @Override
    public Object call(final Object o) {

        return KioskSynchronizationStrategy.cleanupPreviewIssue(database, (PreviewIssue) o);
    }
}
