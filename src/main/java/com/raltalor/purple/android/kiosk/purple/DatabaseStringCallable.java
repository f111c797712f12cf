/*
 * Captures an SQLiteDatabase and a string, then on each call forwards them to a
 * KioskSynchronizationStrategy static method and returns its result.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseStringCallable implements rx.functions.Func0 {

    private final SQLiteDatabase database;
    private final String name;

    private DatabaseStringCallable(final SQLiteDatabase database, final String name) {
        this.database = database;
        this.name = name;
    }

    public static rx.functions.Func0 create(final SQLiteDatabase database, final String name) {
        return new DatabaseStringCallable(database, name);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Database first, name second. Every invocation repeats the strategy call with the same
        // pair and the same objects.
        return KioskSynchronizationStrategy.lambda$updatePublicationIssueId$26(database, name);
    }
}
