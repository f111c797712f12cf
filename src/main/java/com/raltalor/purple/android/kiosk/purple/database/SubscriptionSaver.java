package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * Captures the database so each emitted Subscription can be passed with it to
 * ContentDatabase.saveSubscription.
 */
final class SubscriptionSaver implements rx.c.j {
    private final ContentDatabase database;

    private SubscriptionSaver(ContentDatabase database) {
        this.database = database;
    }

    public static rx.c.j create(ContentDatabase database) {
        return new SubscriptionSaver(database);
    }

    @Override // rx.c.j
    public Object call(Object subscription) {
        // The element must be a Subscription; the result is whatever saveSubscription returns.
        return ContentDatabase.saveSubscription(this.database, (Subscription) subscription);
    }
}
