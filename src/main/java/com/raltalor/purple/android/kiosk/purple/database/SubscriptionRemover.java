/*
 * Binds one Subscription up front and takes the SQLiteDatabase later as the Func1 argument, then
 * passes both to ContentDatabase.querySubscriptionProperties, so the query waits until a database
 * is supplied.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionRemover implements rx.functions.Func1 {
    private final Subscription subscription;

    private SubscriptionRemover(Subscription subscription) {
        this.subscription = subscription;
    }

    public static rx.functions.Func1 create(Subscription subscription) {
        return new SubscriptionRemover(subscription);
    }

    @Override // rx.functions.Func1
    public Object call(Object database) {
        // The argument must be a SQLiteDatabase, or the cast throws ClassCastException.
        return ContentDatabase.querySubscriptionProperties(this.subscription, (SQLiteDatabase) database);
    }
}
