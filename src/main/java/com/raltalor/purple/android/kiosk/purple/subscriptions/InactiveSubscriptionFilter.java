/*
 * Filter predicate that keeps only subscriptions not marked hidden. The fragment applies it to
 * freshly loaded subscriptions but not to a list restored from saved state.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class InactiveSubscriptionFilter implements rx.functions.Func1 {

    private static final InactiveSubscriptionFilter INSTANCE = new InactiveSubscriptionFilter();

    private InactiveSubscriptionFilter() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object subscriptionObj) {
        Subscription subscription = (Subscription) subscriptionObj;
        return !subscription.isHidden();
    }
}
