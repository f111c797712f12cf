/*
 * Cancellation hook set on the purchase emitter. When the purchase Observable terminates or is
 * unsubscribed, RxJava calls cancel. The bridge then removes this purchase's status listener from
 * the purchases manager, so it stops receiving updates.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.SubscriptionListener;

import rx.functions.Cancellable;

final class PurchaseCleanupAction implements Cancellable {

    private final StoreJavascriptBridge bridge;

    private final SubscriptionListener purchase;

    private PurchaseCleanupAction(StoreJavascriptBridge bridge, SubscriptionListener purchase) {
        this.bridge = bridge;
        this.purchase = purchase;
    }

    public static Cancellable create(StoreJavascriptBridge bridge, SubscriptionListener purchase) {
        return new PurchaseCleanupAction(bridge, purchase);
    }

    @Override
    public void cancel() throws Exception {
        bridge.finishPurchase(purchase);
    }
}
