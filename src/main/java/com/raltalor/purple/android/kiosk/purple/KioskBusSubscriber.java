/*
 * An Otto bus subscriber that passes each deleted, purchase success and download success event on
 * to the kiosk fragment.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.squareup.otto.Subscribe;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseSuccessEvent;

final class KioskBusSubscriber {

    private final KioskFragment fragment;

    KioskBusSubscriber(KioskFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onIssueDeleted(IssueDeletedEvent event) {
        fragment.onIssueDeleted(event);
    }

    @Subscribe
    public void onPurchaseSuccess(PurchaseSuccessEvent event) {
        fragment.onPurchaseSuccess(event);
    }

    @Subscribe
    public void onDownloadSuccess(IssueEvent event) {
        fragment.onDownloadSuccess(event);
    }
}
