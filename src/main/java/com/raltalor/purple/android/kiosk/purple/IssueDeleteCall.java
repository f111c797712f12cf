/*
 * Captures a database and an issue so that KioskSynchronizationStrategy.deleteIssue runs only when
 * call() is invoked, as a deferred step. The delete result is returned unchanged as Object. Both
 * fields are fixed once through create.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func0;

final class IssueDeleteCall implements Func0 {

    private final SQLiteDatabase database;

    private final Issue issue;

    private IssueDeleteCall(final SQLiteDatabase database, final Issue issue) {
        this.database = database;
        this.issue = issue;
    }

    public static Func0 create(final SQLiteDatabase database, final Issue issue) {
        final IssueDeleteCall instance = new IssueDeleteCall(database, issue);
        return instance;
    }

    @Override
    public Object call() {
        return KioskSynchronizationStrategy.deleteIssue(database, issue);
    }
}
