/*
 * Key selector returning a subscription's product id. In the all-publications query, distinct uses
 * it so a product offered by several publications appears once.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionIdFunc implements rx.functions.Func1 {

    private static final SubscriptionIdFunc INSTANCE = new SubscriptionIdFunc();

    private SubscriptionIdFunc() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object subscriptionObj) {
        Subscription subscription = (Subscription) subscriptionObj;
        return subscription.getProductId();
    }
}
