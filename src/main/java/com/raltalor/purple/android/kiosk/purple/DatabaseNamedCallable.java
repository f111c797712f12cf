/*
 * Captures an SQLiteDatabase and a string for a no-argument RxJava function. On each call it
 * forwards them to a KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseNamedCallable implements rx.functions.Func0 {

    private final SQLiteDatabase database;
    private final String name;

    private DatabaseNamedCallable(final SQLiteDatabase database, final String name) {
        this.database = database;
        this.name = name;
    }

    public static rx.functions.Func0 create(final SQLiteDatabase database, final String name) {
        return new DatabaseNamedCallable(database, name);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Database first, name second. The result is returned untyped, and nothing is cached, so a
        // second call repeats the strategy work.
        return KioskSynchronizationStrategy.lambda$getPromoContentIssueId$33(database, name);
    }
}
