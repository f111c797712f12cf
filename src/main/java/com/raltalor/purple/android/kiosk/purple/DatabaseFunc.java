package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import rx.c.j;

final class DatabaseFunc implements j {

    private final String id;

    private DatabaseFunc(String pId) {
        id = pId;
    }

    public static j create(final String pId) {
        return new DatabaseFunc(pId);
    }

    @Override
    public Object call(final Object pSqLiteDatabase) {
        return BookmarkSynchronizationStrategy.syncBookmarks(id, (SQLiteDatabase) pSqLiteDatabase);
    }
}
