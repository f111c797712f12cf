package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.KioskEmptyBase;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import javax.annotation.Nullable;

/**
 * A callback to receive subscription status and subscription loading callbacks.
 */
class SubscriptionStatusCallback extends SubscriptionListener {

    final KioskSubscriptionsFragment fragment;

    SubscriptionStatusCallback(KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updates a purchase button on receiving subscription status.
     */
    @Override
    public void onSubscriptionStatus(String identifier, @Nullable SubscriptionStatusResponse statusResponse) {
        // The lookup may return null for an unknown identifier; no button is then touched.
        Subscription subscription = fragment.purchasesManager.getSubscription(identifier);

        // The container is null when no view exists, so status arriving without a view is ignored.
        if (fragment.subscriptionsContainer != null && subscription != null) {
            fragment.updatePurchaseButton(subscription);
        }
    }

    /**
     * Updates the buttons of all {@link KioskSubscriptionsFragment#subscriptions}
     * once the subscriptions are loaded.
     */
    @Override
    public void onSubscriptionsLoaded() {
        // Subscriptions can still be null if loading finished before the list was set.
        if (fragment.subscriptions != null) {
            for (Subscription subscription : fragment.subscriptions) {
                fragment.updateButtonState(subscription);
            }
        }

        // Posted even when there are no subscriptions, so listeners always hear that loading
        // ended.
        fragment.eventBus.post(new KioskEmptyBase());
    }
}
