/*
 * Key selector returning the product id. onActivityCreated applies it to both loaded and restored
 * lists, so each product id gets one row, from the first item seen.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionKeyFunc implements rx.functions.Func1 {

    private static final SubscriptionKeyFunc INSTANCE = new SubscriptionKeyFunc();

    private SubscriptionKeyFunc() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object subscriptionObj) {
        Subscription subscription = (Subscription) subscriptionObj;
        return subscription.getProductId();
    }
}
