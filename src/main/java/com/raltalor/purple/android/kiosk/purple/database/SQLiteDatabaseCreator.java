package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stateless step that hands an SQLiteDatabase to ContentDatabase.createDatabase and returns its
 * result.
 */
final class SQLiteDatabaseCreator implements rx.c.j {
    private static final SQLiteDatabaseCreator INSTANCE = new SQLiteDatabaseCreator();

    private SQLiteDatabaseCreator() {
    }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.j
    public Object call(Object database) {
        return ContentDatabase.createDatabase((SQLiteDatabase) database);
    }
}
