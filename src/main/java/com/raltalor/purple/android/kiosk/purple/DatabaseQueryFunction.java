/*
 * Adapts an RxJava map step: each emitted SQLiteDatabase is turned into the result of
 * BookmarkSynchronizationStrategy.queryIssueById for the key fixed at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import rx.functions.Func1;

final class DatabaseQueryFunction implements Func1 {

    private final String key;

    private DatabaseQueryFunction(final String key) {
        this.key = key;
    }

    public static Func1 create(final String key) {
        return new DatabaseQueryFunction(key);
    }

    @Override
    public Object call(final Object o) {
        // Any value that is not a SQLiteDatabase fails this cast with ClassCastException.
        return BookmarkSynchronizationStrategy.queryIssueById(key, (SQLiteDatabase)o);
    }
}
