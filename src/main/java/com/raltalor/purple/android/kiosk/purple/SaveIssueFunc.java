/*
 * Binds a database and a SyncResult so that each Issue passed in is saved through
 * KioskSynchronizationStrategy.saveIssue, with results collected in that one store.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class SaveIssueFunc implements Func1 {

    private final SQLiteDatabase database;

    private final SyncResult store;

    private SaveIssueFunc(final SQLiteDatabase database, final SyncResult store) {
        this.database = database;
        this.store = store;
    }

    public static Func1 create(final SQLiteDatabase database, final SyncResult store) {
        final SaveIssueFunc instance = new SaveIssueFunc(database, store);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        // Passes the database, then the store, then the issue. The returned value becomes the next
        // stream item.
        return KioskSynchronizationStrategy.saveIssue(database, store, (Issue) o);
    }
}
