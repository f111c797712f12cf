/*
 * Maps each Publication in a stream through a KioskSynchronizationStrategy static method,
 * alongside a single captured SQLiteDatabase.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class DatabasePublicationFunction implements rx.functions.Func1 {

    private final SQLiteDatabase database;

    private DatabasePublicationFunction(final SQLiteDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(final SQLiteDatabase database) {
        return new DatabasePublicationFunction(database);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object publication) {
        // The element is cast to Publication before forwarding. The argument order is database
        // then publication, and the result goes back untyped.
        return KioskSynchronizationStrategy.lambda$null$18(database, (Publication) publication);
    }
}
