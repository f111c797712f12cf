package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stateless step that hands the opened SQLiteDatabase to ContentDatabase.verifyDatabase and
 * returns its result.
 */
final class SQLiteDatabaseVerifier implements rx.c.j {
    private static final SQLiteDatabaseVerifier INSTANCE = new SQLiteDatabaseVerifier();

    private SQLiteDatabaseVerifier() {
    }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.j
    public Object call(Object database) {
        return ContentDatabase.verifyDatabase((SQLiteDatabase) database);
    }
}
