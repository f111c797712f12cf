/*
 * Shared stateless Func1 that maps each emitted Subscription through
 * PurpleKioskManager.mapToDataSet; any other input type fails the cast with ClassCastException.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import rx.functions.Func1;

final class SubscriptionMapperFunction implements Func1 {

    private static final SubscriptionMapperFunction INSTANCE = new SubscriptionMapperFunction();

    private SubscriptionMapperFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return PurpleKioskManager.mapToDataSet((Subscription)o);
    }
}
