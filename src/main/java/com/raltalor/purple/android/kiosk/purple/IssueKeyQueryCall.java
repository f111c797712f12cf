/*
 * Holds a database and a key so that KioskSynchronizationStrategy.queryIssueByKey runs lazily on
 * call(). Each create call yields a new instance bound to that one key, and the query result is
 * returned untyped.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import rx.functions.Func0;

final class IssueKeyQueryCall implements Func0 {

    private final String key;

    private final SQLiteDatabase database;

    private IssueKeyQueryCall(final SQLiteDatabase database, final String key) {
        this.database = database;
        this.key = key;
    }

    public static Func0 create(final SQLiteDatabase database, final String key) {
        final IssueKeyQueryCall instance = new IssueKeyQueryCall(database, key);
        return instance;
    }

    @Override
    public Object call() {
        return KioskSynchronizationStrategy.queryIssueByKey(database, key);
    }
}
