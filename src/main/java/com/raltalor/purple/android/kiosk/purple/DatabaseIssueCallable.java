/*
 * Binds an SQLiteDatabase and an Issue into a no-argument RxJava function. Work on that pair is
 * deferred to a KioskSynchronizationStrategy static method until call.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class DatabaseIssueCallable implements rx.functions.Func0 {

    private final SQLiteDatabase database;
    private final Issue issue;

    private DatabaseIssueCallable(final SQLiteDatabase database, final Issue issue) {
        this.database = database;
        this.issue = issue;
    }

    /**
     * Both references are stored as passed, so any change made to the Issue between creation and
     * call is what the strategy sees.
     */
    public static rx.functions.Func0 create(final SQLiteDatabase database, final Issue issue) {
        return new DatabaseIssueCallable(database, issue);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Database first, issue second; every invocation repeats the call with the same two
        // objects.
        return KioskSynchronizationStrategy.lambda$updateDatabaseIssue$29(database, issue);
    }
}
