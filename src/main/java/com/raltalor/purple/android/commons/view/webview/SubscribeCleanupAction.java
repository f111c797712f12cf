/*
 * Cancellation hook set on the subscribe emitter. When the subscribe Observable terminates or is
 * unsubscribed, cancel has the bridge remove this subscription's listener from the purchases
 * manager, so it no longer receives status updates.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.SubscriptionListener;

import rx.functions.Cancellable;

final class SubscribeCleanupAction implements Cancellable {

    private final StoreJavascriptBridge bridge;

    private final SubscriptionListener purchase;

    private SubscribeCleanupAction(StoreJavascriptBridge bridge, SubscriptionListener purchase) {
        this.bridge = bridge;
        this.purchase = purchase;
    }

    public static Cancellable create(StoreJavascriptBridge bridge, SubscriptionListener purchase) {
        return new SubscribeCleanupAction(bridge, purchase);
    }

    @Override
    public void cancel() throws Exception {
        bridge.finishSubscribe(purchase);
    }
}
