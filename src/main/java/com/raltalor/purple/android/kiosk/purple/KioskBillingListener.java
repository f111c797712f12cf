/*
 * A billing listener that reacts in the kiosk fragment. A failed purchase shows an error and
 * restored purchases reload My Issues.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;

class KioskBillingListener extends SubscriptionListener {

    private final KioskFragment fragment;

    KioskBillingListener(KioskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseFailure(String productId, BillingServiceStrategy.BillingListener.FailureReason failureReason) {
        // The product id and failure reason are not passed on, so every failure shows the same
        // error.
        fragment.showPurchaseError();
    }

    @Override
    public void onPurchasesRestored() {
        fragment.reloadMyIssues();
    }
}
