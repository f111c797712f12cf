package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * Captures the database so each emitted Subscription can be passed with it to
 * ContentDatabase.updateSubscription.
 */
final class SubscriptionUpdater implements rx.c.j {
    private final ContentDatabase database;

    private SubscriptionUpdater(ContentDatabase database) {
        this.database = database;
    }

    public static rx.c.j create(ContentDatabase database) {
        return new SubscriptionUpdater(database);
    }

    @Override // rx.c.j
    public Object call(Object subscription) {
        // The element must be a Subscription; the result is whatever updateSubscription returns.
        return ContentDatabase.updateSubscription(this.database, (Subscription) subscription);
    }
}
