package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

/**
 * Binds one Publication up front; the SQLiteDatabase arrives later as the function argument, so
 * deletion runs only when applied.
 */
final class PublicationDeleter implements rx.functions.Func1 {
    private final Publication publication;

    private PublicationDeleter(Publication publication) {
        this.publication = publication;
    }

    public static rx.functions.Func1 create(Publication publication) {
        return new PublicationDeleter(publication);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        return ContentDatabase.queryPublicationIssues(this.publication, (SQLiteDatabase) database);
    }
}
