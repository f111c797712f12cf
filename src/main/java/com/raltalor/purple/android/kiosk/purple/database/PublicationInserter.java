/*
 * Binds one Publication up front and takes the SQLiteDatabase later as the Func1 argument, then
 * calls ContentDatabase.queryPublicationSubscriptions with both, so the query runs only when
 * applied.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class PublicationInserter implements rx.functions.Func1 {
    private final Publication publication;

    private PublicationInserter(Publication publication) {
        this.publication = publication;
    }

    public static rx.functions.Func1 create(Publication publication) {
        return new PublicationInserter(publication);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase, or the cast throws ClassCastException.
        return ContentDatabase.queryPublicationSubscriptions(this.publication, (SQLiteDatabase) database);
    }
}
