/*
 * Binds a database so that each incoming PreviewIssue is queried through
 * KioskSynchronizationStrategy.queryPreviewIssue when call runs. The query result comes back as
 * Object, and the next stage must cast it.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

final class PreviewQueryFunc implements Func1 {

    private final SQLiteDatabase database;

    private PreviewQueryFunc(final SQLiteDatabase database) {
        this.database = database;
    }

    public static Func1 create(final SQLiteDatabase database) {
        final PreviewQueryFunc instance = new PreviewQueryFunc(database);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return KioskSynchronizationStrategy.queryPreviewIssue(database, (PreviewIssue) o);
    }
}
