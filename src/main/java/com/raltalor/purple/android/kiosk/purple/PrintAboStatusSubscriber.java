/*
 * Listens on the Otto bus for KioskEmptyBase events and hands each one to the purchase fragment's
 * onPrintAboStatusChanged method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.squareup.otto.Subscribe;

final class PrintAboStatusSubscriber {
    private final KioskPurchaseIssueFragment purchaseFragment;

    PrintAboStatusSubscriber(final KioskPurchaseIssueFragment purchaseFragment) {
        this.purchaseFragment = purchaseFragment;
    }

    @Subscribe
    public void onPrintAboStatusChanged(final KioskEmptyBase event) {
        purchaseFragment.onPrintAboStatusChanged(event);
    }
}
