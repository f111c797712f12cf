/*
 * Captures one SQLiteDatabase so that a later no-argument call can pass it to a
 * KioskSynchronizationStrategy static method. The database is not touched at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseCallable implements rx.functions.Func0 {

    private final SQLiteDatabase database;

    private DatabaseCallable(final SQLiteDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func0 create(final SQLiteDatabase database) {
        return new DatabaseCallable(database);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Each call repeats the strategy work and returns its result as Object, leaving the cast
        // to the caller.
        return KioskSynchronizationStrategy.lambda$getPromoContentList$38(database);
    }
}
