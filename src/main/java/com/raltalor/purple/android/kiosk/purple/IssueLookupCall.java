/*
 * Holds a database and an issue so that KioskSynchronizationStrategy.lookupIssue runs only when
 * call() is invoked. The issue is kept by reference, so any changes made to it before call() are
 * seen by the lookup. The result is returned untyped.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func0;

final class IssueLookupCall implements Func0 {

    private final Issue issue;

    private final SQLiteDatabase database;

    private IssueLookupCall(final SQLiteDatabase database, final Issue issue) {
        this.database = database;
        this.issue = issue;
    }

    public static Func0 create(final SQLiteDatabase database, final Issue issue) {
        final IssueLookupCall instance = new IssueLookupCall(database, issue);
        return instance;
    }

    @Override
    public Object call() {
        return KioskSynchronizationStrategy.lookupIssue(database, issue);
    }
}
