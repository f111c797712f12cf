package com.raltalor.purple.android.kiosk.purple.database;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * Binds one Subscription up front; the SQLiteDatabase arrives as the argument and goes to
 * ContentDatabase.removeSubscription when applied.
 */
final class SubscriptionRemover implements rx.c.j {
    private final Subscription subscription;

    private SubscriptionRemover(Subscription subscription) {
        this.subscription = subscription;
    }

    public static rx.c.j create(Subscription subscription) {
        return new SubscriptionRemover(subscription);
    }

    @Override // rx.c.j
    public Object call(Object database) {
        return ContentDatabase.removeSubscription(this.subscription, (SQLiteDatabase) database);
    }
}
