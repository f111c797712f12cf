/*
 * Stateless Func1 that, given a SQLiteDatabase, returns ContentDatabase.queryPublications for it,
 * through one shared instance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

final class SQLiteDatabaseCreator implements rx.functions.Func1 {
    private static final SQLiteDatabaseCreator INSTANCE = new SQLiteDatabaseCreator();

    private SQLiteDatabaseCreator() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase, or the cast throws ClassCastException.
        return ContentDatabase.queryPublications((SQLiteDatabase) database);
    }
}
