/*
 * Observer that passes each emitted Subscription to the fragment's addSubscriptionView. onError
 * and onCompleted are not overridden here, so the UnhandledErrorObserver base handles them.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.commons.UnhandledErrorObserver;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * Subscriber that adds each incoming subscription to the fragment view.
 */
class SubscriptionSubscriber extends UnhandledErrorObserver<Subscription> {
    SubscriptionSubscriber(KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Declared after the constructor but assigned there, and final, so it is set before any
     * emission arrives.
     */
    final KioskSubscriptionsFragment fragment;

    @Override
    public void onNext(Subscription subscription) {
        handleSubscription(subscription);
    }

    public void handleSubscription(Subscription subscription) {
        fragment.addSubscriptionView(subscription);
    }
}
