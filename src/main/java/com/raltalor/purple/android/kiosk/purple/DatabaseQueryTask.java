/*
 * Carries the same database, table, selection and args as a java.util.concurrent.Callable. Any API
 * that accepts a Callable can defer a KioskSynchronizationStrategy static method with it.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

final class DatabaseQueryTask implements Callable {

    private final SQLiteDatabase database;
    private final String table;
    private final String selection;
    /**
     * The array is kept by reference, so it must not be altered between create and call unless the
     * later values are wanted.
     */
    private final String[] args;

    private DatabaseQueryTask(final SQLiteDatabase database, final String table, final String selection, final String[] args) {
        this.database = database;
        this.table = table;
        this.selection = selection;
        this.args = args;
    }

    public static Callable create(final SQLiteDatabase database, final String table, final String selection, final String[] args) {
        return new DatabaseQueryTask(database, table, selection, args);
    }

    /**
     * @see Callable#call()
     */
    @Override
    public Object call() throws Exception {
        // Because call declares throws Exception, a checked failure from this strategy method
        // propagates to whoever runs the task.
        return KioskSynchronizationStrategy.lambda$queryTasks$67(database, table, selection, args);
    }
}
