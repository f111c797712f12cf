/*
 * A per-publication step that calls fetchPublicationIssues on the captured strategy instance with
 * a fixed database and SyncResult. Every Publication in a stream is therefore processed against
 * the same database, and results accumulate in one store. The fields are set once in create and
 * never changed, and the fetch result is returned as Object.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationSaveFunc implements Func1 {

    private final KioskSynchronizationStrategy strategy;

    private final SQLiteDatabase database;

    private final SyncResult store;

    private PublicationSaveFunc(
            final KioskSynchronizationStrategy strategy, final SQLiteDatabase database,
            final SyncResult store) {
        this.strategy = strategy;
        this.database = database;
        this.store = store;
    }

    public static Func1 create(final KioskSynchronizationStrategy strategy,
                                          final SQLiteDatabase database, final SyncResult store) {
        final PublicationSaveFunc instance =
                new PublicationSaveFunc(strategy, database, store);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return strategy.fetchPublicationIssues(database, store, (Publication) o);
    }
}
