package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

/**
 * Binds one Publication up front; the SQLiteDatabase arrives later as the function argument, so
 * the query for its issues runs only when applied.
 */
final class PublicationIssuesQuery implements rx.functions.Func1 {
    private final Publication publication;

    private PublicationIssuesQuery(Publication publication) {
        this.publication = publication;
    }

    /**
     * Each call gives a new query bound to the publication. The raw Func1 leaves all casting to
     * the caller.
     */
    public static rx.functions.Func1 create(Publication publication) {
        return new PublicationIssuesQuery(publication);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be an SQLiteDatabase; anything else throws a ClassCastException.
        // Nothing runs until the function is applied.
        return ContentDatabase.queryPublicationIssues(this.publication, (SQLiteDatabase) database);
    }
}
