/*
 * Holds a ContentDatabase and, for each emitted Subscription, returns the result of its
 * getSubscriptionDetails, giving a Func1 that works in a map or flatMap step.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionUpdater implements rx.functions.Func1 {
    private final ContentDatabase database;

    private SubscriptionUpdater(ContentDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(ContentDatabase database) {
        return new SubscriptionUpdater(database);
    }

    @Override // rx.functions.Func1
    public Object call(Object subscription) {
        // A non-Subscription element fails the cast with ClassCastException.
        return this.database.getSubscriptionDetails((Subscription) subscription);
    }
}
