/*
 * Gives each PurchaseStateListener callback an empty body, so a listener class only has to write
 * the callbacks it reacts to.
 */
package com.raltalor.purple.android.kiosk;

import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import javax.annotation.Nullable;

/**
 * A {@link PurchaseStateListener} that ignores every call, so subclasses override only the calls
 * they care about.
 */
public abstract class SubscriptionListener implements PurchaseStateListener {

    /**
     * An override must handle a null status, which comes for in-app purchases.
     */
    @Override
    public void onSubscriptionStatus(String productId, @Nullable SubscriptionStatusResponse status) {
    }

    /**
     * Without an override, purchase failures are dropped silently.
     */
    @Override
    public void onPurchaseFailure(String productId, FailureReason reason) {
    }

    @Override
    public void onSubscriptionsLoaded() {
    }

    @Override
    public void onSubscriptionCodeActivated() {
    }

    @Override
    public void onSubscriptionCodeFailed() {
    }

    @Override
    public void onUnexpectedServerError() {
    }

    /**
     * This, onPurchasesError and onPurchasesSynchronizationError are the three outcomes of the
     * entitlement check; override all three to hear every result.
     */
    @Override
    public void onPurchasesLoaded() {
    }

    @Override
    public void onPurchasesError() {
    }

    @Override
    public void onPurchasesSynchronizationError() {
    }

    @Override
    public void onPurchasesRestored() {
    }
}
