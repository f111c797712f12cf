/*
 * Defers a single issue save: the database and issue are captured at creation, and each call runs
 * KioskSynchronizationStrategy.saveIssue with them and returns its Integer result.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func0;

/**
 * A {@link Func0} that calls {@link KioskSynchronizationStrategy#saveIssue(SQLiteDatabase, Issue)}
 * with the given database and {@link Issue}.
 */
final class IssueSaveCallable implements Func0<Integer> {

    /**
     * Both fields are fixed at creation, so every call saves the same issue to the same database.
     */
    private final SQLiteDatabase database;

    private final Issue issue;

    private IssueSaveCallable(SQLiteDatabase database, Issue issue) {
        this.database = database;
        this.issue = issue;
    }

    public static Func0<Integer> create(final SQLiteDatabase database, final Issue issue) {
        return new IssueSaveCallable(database, issue);
    }

    @Override
    public Integer call() {
        return KioskSynchronizationStrategy.saveIssue(database, issue);
    }

}
