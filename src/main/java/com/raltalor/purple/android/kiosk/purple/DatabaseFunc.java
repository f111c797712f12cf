/*
 * RxJava function bound to one issue id at creation; given an SQLiteDatabase, it runs the static
 * preview-issue lookup in BookmarkSynchronizationStrategy for that id and returns its result.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import rx.functions.Func1;

final class DatabaseFunc implements Func1 {

    private final String id;

    private DatabaseFunc(String pId) {
        id = pId;
    }

    public static Func1 create(final String pId) {
        return new DatabaseFunc(pId);
    }

    @Override
    public Object call(final Object pSqLiteDatabase) {
        return BookmarkSynchronizationStrategy.queryPreviewIssueById(id, (SQLiteDatabase) pSqLiteDatabase);
    }
}
