/*
 * Receives the SQLiteDatabase as the stream item instead of capturing it, then runs
 * strategy.syncInTransaction on it for a fixed kiosk and SyncResult. The kiosk and store are bound
 * at create, while the database arrives per call, so one function works with whatever database the
 * upstream stage provides.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.functions.Func1;

final class SynchronizeKioskFunc implements Func1 {

    private final KioskSynchronizationStrategy strategy;

    private final SyncResult store;

    private final Kiosk kiosk;

    private SynchronizeKioskFunc(
            final KioskSynchronizationStrategy strategy, final Kiosk kiosk, final SyncResult store) {
        this.strategy = strategy;
        this.kiosk = kiosk;
        this.store = store;
    }

    public static Func1 create(
            final KioskSynchronizationStrategy strategy, final Kiosk kiosk, final SyncResult store) {
        final SynchronizeKioskFunc instance = new SynchronizeKioskFunc(strategy, kiosk, store);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        // Argument order differs from create: here it is kiosk, store, then the database.
        return strategy.syncInTransaction(kiosk, store, (SQLiteDatabase) o);
    }
}
