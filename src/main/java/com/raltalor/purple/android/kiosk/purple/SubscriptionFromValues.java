/*
 * Stateless function that builds a new Subscription from each ContentValues element, shared
 * through one instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionFromValues implements rx.functions.Func1 {

    private static final SubscriptionFromValues instance = new SubscriptionFromValues();

    private SubscriptionFromValues() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object values) {
        // A separate Subscription object is built per call. A non-ContentValues element fails with
        // ClassCastException.
        return new Subscription((ContentValues) values);
    }
}
