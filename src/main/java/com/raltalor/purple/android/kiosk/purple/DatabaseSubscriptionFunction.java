/*
 * Maps each Subscription in a stream through a KioskSynchronizationStrategy static method, passing
 * a captured SQLiteDatabase with every element.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class DatabaseSubscriptionFunction implements rx.functions.Func1 {

    private final SQLiteDatabase database;

    private DatabaseSubscriptionFunction(final SQLiteDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(final SQLiteDatabase database) {
        return new DatabaseSubscriptionFunction(database);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object subscription) {
        // A non-Subscription element throws ClassCastException here. This method differs from
        // DatabaseSubscriptionMapper's target, so the two classes do different work.
        return KioskSynchronizationStrategy.lambda$null$25(database, (Subscription) subscription);
    }
}
