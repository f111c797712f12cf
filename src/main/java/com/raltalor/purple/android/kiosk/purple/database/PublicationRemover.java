/*
 * Holds one Publication and, when applied to a SQLiteDatabase, runs
 * ContentDatabase.queryPublicationProperties for it, deferring the query until the database is
 * supplied.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class PublicationRemover implements rx.functions.Func1 {
    private final Publication publication;

    private PublicationRemover(Publication publication) {
        this.publication = publication;
    }

    public static rx.functions.Func1 create(Publication publication) {
        return new PublicationRemover(publication);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase; any other type makes the cast throw
        // ClassCastException.
        return ContentDatabase.queryPublicationProperties(this.publication, (SQLiteDatabase) database);
    }
}
