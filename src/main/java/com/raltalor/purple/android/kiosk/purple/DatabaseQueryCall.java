/*
 * Holds a database so that KioskSynchronizationStrategy.queryAll runs only when call() is invoked,
 * which lets an Rx consumer run the query lazily. The result is returned untyped.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import rx.functions.Func0;

final class DatabaseQueryCall implements Func0 {

    private final SQLiteDatabase database;

    private DatabaseQueryCall(final SQLiteDatabase database) {
        this.database = database;
    }

    public static Func0 create(final SQLiteDatabase database) {
        final DatabaseQueryCall instance = new DatabaseQueryCall(database);
        return instance;
    }

    @Override
    public Object call() {
        return KioskSynchronizationStrategy.queryAll(database);
    }
}
