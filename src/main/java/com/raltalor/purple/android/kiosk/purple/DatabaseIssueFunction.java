/*
 * Maps each Issue arriving from a stream through a KioskSynchronizationStrategy static method. The
 * method also receives a captured SQLiteDatabase and SyncCallback.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class DatabaseIssueFunction implements rx.functions.Func1 {

    private final SQLiteDatabase database;
    /**
     * The same callback object is passed with every element, so whatever it accumulates is shared
     * across the whole stream.
     */
    private final SyncCallback helper;

    private DatabaseIssueFunction(final SQLiteDatabase database, final SyncCallback helper) {
        this.database = database;
        this.helper = helper;
    }

    public static rx.functions.Func1 create(final SQLiteDatabase database, final SyncCallback helper) {
        return new DatabaseIssueFunction(database, helper);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object issue) {
        // The element is cast to Issue before the strategy call, so a non-Issue element throws
        // ClassCastException; a null passes the cast unchanged.
        return KioskSynchronizationStrategy.lambda$writeDatabase$1(database, helper, (Issue) issue);
    }
}
