/*
 * Defers strategy work keyed by an SQLiteDatabase and a string. Nothing runs at creation, and each
 * call repeats the work with the same pair.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseLookupCallable implements rx.functions.Func0 {

    private final SQLiteDatabase database;
    private final String name;

    private DatabaseLookupCallable(final SQLiteDatabase database, final String name) {
        this.database = database;
        this.name = name;
    }

    public static rx.functions.Func0 create(final SQLiteDatabase database, final String name) {
        return new DatabaseLookupCallable(database, name);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Holds the same pair as DatabaseNamedCallable and DatabaseStringCallable but calls a
        // different strategy method, so the three are not interchangeable.
        return KioskSynchronizationStrategy.lambda$getPreviewIssueUrl$82(database, name);
    }
}
