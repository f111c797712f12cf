package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deferred call that holds the database and only runs lambda$getPromoContentList$38 when call() is
 * invoked, not when created.
 */
final class DatabaseCallable implements rx.c.i {

    private final SQLiteDatabase database;

    private DatabaseCallable(final SQLiteDatabase database) {
        this.database = database;
    }

    public static rx.c.i create(final SQLiteDatabase database) {
        return new DatabaseCallable(database);
    }

    /**
     * @see rx.c.i#call()
     */
    @Override
    public Object call() {
        return KioskSynchronizationStrategy.lambda$getPromoContentList$38(database);
    }
}
