/*
 * Maps each Issue in a stream through a KioskSynchronizationStrategy static method, together with
 * a captured SQLiteDatabase and string.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

final class DatabaseIssueStringFunction implements rx.functions.Func1 {

    private final SQLiteDatabase database;
    /**
     * This string is fixed at creation and sent alongside every Issue.
     */
    private final String name;

    private DatabaseIssueStringFunction(final SQLiteDatabase database, final String name) {
        this.database = database;
        this.name = name;
    }

    public static rx.functions.Func1 create(final SQLiteDatabase database, final String name) {
        return new DatabaseIssueStringFunction(database, name);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object issue) {
        // Arguments go out as database, name, then the cast element. A non-Issue element fails
        // with ClassCastException before the strategy is reached.
        return KioskSynchronizationStrategy.lambda$null$59(database, name, (Issue) issue);
    }
}
