/*
 * Maps each Integer in a stream through a KioskSynchronizationStrategy static method, paired with
 * one Subscription captured at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionIdFunction implements rx.functions.Func1 {

    private final Subscription subscription;

    private SubscriptionIdFunction(final Subscription subscription) {
        this.subscription = subscription;
    }

    public static rx.functions.Func1 create(final Subscription subscription) {
        return new SubscriptionIdFunction(subscription);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object integer) {
        // The Subscription goes first and the cast Integer second. Every element sees the same
        // Subscription object.
        return KioskSynchronizationStrategy.lambda$updateSubscriptionId$23(subscription, (Integer) integer);
    }
}
