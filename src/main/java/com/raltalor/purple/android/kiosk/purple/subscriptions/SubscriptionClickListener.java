/*
 * Click listener bound to one Subscription when it is created. A click passes that subscription
 * and the clicked view to the fragment's onPurchaseClicked, so each purchase button needs its own
 * instance.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import android.view.View;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionClickListener implements View.OnClickListener {

    private final KioskSubscriptionsFragment fragment;

    private final Subscription subscription;

    /**
     * Both references are held strongly, so the fragment stays reachable for as long as a view
     * keeps this listener.
     */
    private SubscriptionClickListener(final KioskSubscriptionsFragment fragment, final Subscription subscription) {
        this.fragment = fragment;
        this.subscription = subscription;
    }

    public static View.OnClickListener create(final KioskSubscriptionsFragment fragment, final Subscription subscription) {
        return new SubscriptionClickListener(fragment, subscription);
    }

    @Override
    public void onClick(final View it) {
        fragment.onPurchaseClicked(subscription, it);
    }
}
