/*
 * Stateless Func1 that runs ContentDatabase.queryPromoContents on the SQLiteDatabase it is given,
 * exposed as one shared instance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

final class SQLiteDatabaseUpgrader implements rx.functions.Func1 {
    private static final SQLiteDatabaseUpgrader INSTANCE = new SQLiteDatabaseUpgrader();

    private SQLiteDatabaseUpgrader() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase, or the cast throws ClassCastException.
        return ContentDatabase.queryPromoContents((SQLiteDatabase) database);
    }
}
