/*
 * Stateless Func1 that runs ContentDatabase.querySubscriptions on the SQLiteDatabase it receives,
 * with one instance shared by all callers.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

final class SQLiteDatabaseVerifier implements rx.functions.Func1 {
    private static final SQLiteDatabaseVerifier INSTANCE = new SQLiteDatabaseVerifier();

    private SQLiteDatabaseVerifier() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // A non-SQLiteDatabase argument fails the cast with ClassCastException.
        return ContentDatabase.querySubscriptions((SQLiteDatabase) database);
    }
}
