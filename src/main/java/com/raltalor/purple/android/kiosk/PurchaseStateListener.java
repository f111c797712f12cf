package com.raltalor.purple.android.kiosk;

import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import javax.annotation.Nullable;

/**
 * Hears about changes of the purchase state held by the {@link KioskPurchasesManager}: purchases,
 * store subscriptions, subscription codes and the entitlement check. Calls arrive on the main
 * thread.
 */
public interface PurchaseStateListener {

    /**
     * The server status of a purchased product arrived; the status is null for in-app purchases,
     * which the server does not confirm.
     */
    void onSubscriptionStatus(String productId, @Nullable SubscriptionStatusResponse status);

    /**
     * A purchase of the product did not go through. Like every call here, it arrives on the main
     * thread, so it should not block.
     */
    void onPurchaseFailure(String productId, FailureReason reason);

    /** The status of the store subscriptions has been loaded. */
    void onSubscriptionsLoaded();

    /** The stored subscription codes were checked and at least one of them is valid. */
    void onSubscriptionCodeActivated();

    /** The server rejected the subscription codes. */
    void onSubscriptionCodeFailed();

    /**
     * The server answered with an error that none of the other calls report.
     */
    void onUnexpectedServerError();

    /** The entitlement check granted access. */
    void onPurchasesLoaded();

    /** The entitlement check was refused. */
    void onPurchasesError();

    /** The entitlement check could not be done. */
    void onPurchasesSynchronizationError();

    /** Purchases were restored, so the set of accessible issues may have changed. */
    void onPurchasesRestored();
}
