/*
 * Filter predicate that keeps only subscriptions with a product id, so the later
 * distinct-by-product-id steps and the row tags always have a key.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionFlagFunc implements rx.functions.Func1 {

    private static final SubscriptionFlagFunc INSTANCE = new SubscriptionFlagFunc();

    private SubscriptionFlagFunc() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object subscriptionObj) {
        return ((Subscription) subscriptionObj).hasProductId();
    }
}
