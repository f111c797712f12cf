/*
 * Acts as the flatMap step of getSubscriptionDetails. It receives the subscription's properties
 * collected by toList, stores them on the captured subscription and emits that same subscription
 * once.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class SubscriptionAttacher implements Func1<List<Property>, Observable<Subscription>> {

    private final Subscription subscription;

    private SubscriptionAttacher(final Subscription subscription) {
        this.subscription = subscription;
    }

    public static Func1 create(final Subscription subscription) {
        return new SubscriptionAttacher(subscription);
    }

    @Override
    public Observable<Subscription> call(final List<Property> properties) {
        // The list is empty, not null, when the subscription has no property rows.
        subscription.setProperties(properties);
        return Observable.just(subscription);
    }

}
