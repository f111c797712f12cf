/*
 * Captures a table name, a selection string and its argument array with an SQLiteDatabase. The
 * four are handed to a KioskSynchronizationStrategy static method when the no-argument function is
 * called.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseQueryCallable implements rx.functions.Func0 {

    private final SQLiteDatabase database;
    private final String table;
    private final String selection;
    /**
     * Only the array reference is stored. Changing its contents after create changes what every
     * later call passes.
     */
    private final String[] args;

    private DatabaseQueryCallable(final SQLiteDatabase database, final String table, final String selection, final String[] args) {
        this.database = database;
        this.table = table;
        this.selection = selection;
        this.args = args;
    }

    public static rx.functions.Func0 create(final SQLiteDatabase database, final String table, final String selection, final String[] args) {
        return new DatabaseQueryCallable(database, table, selection, args);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Arguments are forwarded in constructor order: database, table, selection, args. Each
        // call repeats the work instead of reusing an earlier result.
        return KioskSynchronizationStrategy.lambda$query$0(database, table, selection, args);
    }
}
