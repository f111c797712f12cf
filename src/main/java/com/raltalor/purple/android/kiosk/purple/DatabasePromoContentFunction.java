/*
 * Maps each PromoContent in a stream through a KioskSynchronizationStrategy static method, passing
 * one captured SQLiteDatabase with every element.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

final class DatabasePromoContentFunction implements rx.functions.Func1 {

    private final SQLiteDatabase database;

    private DatabasePromoContentFunction(final SQLiteDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(final SQLiteDatabase database) {
        return new DatabasePromoContentFunction(database);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object content) {
        // A non-PromoContent element throws ClassCastException here. The database reference is the
        // same object for every call, so all elements share it.
        return KioskSynchronizationStrategy.lambda$updatePromoContent$2(database, (PromoContent) content);
    }
}
