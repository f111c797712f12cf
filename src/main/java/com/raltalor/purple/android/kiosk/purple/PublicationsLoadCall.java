/*
 * Holds a database so that KioskSynchronizationStrategy.loadPublications runs only when call() is
 * invoked, which lets an Rx source load publications lazily. The result is returned untyped.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import rx.functions.Func0;

final class PublicationsLoadCall implements Func0 {

    private final SQLiteDatabase database;

    private PublicationsLoadCall(final SQLiteDatabase database) {
        this.database = database;
    }

    public static Func0 create(final SQLiteDatabase database) {
        final PublicationsLoadCall instance = new PublicationsLoadCall(database);
        return instance;
    }

    @Override
    public Object call() {
        return KioskSynchronizationStrategy.loadPublications(database);
    }
}
