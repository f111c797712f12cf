/*
 * Reverses the usual shape: the stream element is the SQLiteDatabase, and the captured string is
 * fixed.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseStringFunction implements rx.functions.Func1 {

    private final String value;

    private DatabaseStringFunction(final String value) {
        this.value = value;
    }

    public static rx.functions.Func1 create(final String value) {
        return new DatabaseStringFunction(value);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object database) {
        // The call goes to BookmarkSynchronizationStrategy, not the kiosk strategy, passing value
        // first and the cast database second.
        return BookmarkSynchronizationStrategy.queryPublicationById(value, (SQLiteDatabase) database);
    }
}
