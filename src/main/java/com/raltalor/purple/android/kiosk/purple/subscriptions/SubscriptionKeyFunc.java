package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionKeyFunc implements rx.c.j {

    private static final SubscriptionKeyFunc INSTANCE = new SubscriptionKeyFunc();

    private SubscriptionKeyFunc() { }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object subscriptionObj) {
        Subscription subscription = (Subscription) subscriptionObj;
        // Dedup key; two subscriptions with the same product id show as one row.
        return subscription.getProductId();
    }
}
