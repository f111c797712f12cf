/*
 * Success callback for the purchase chain, observed on the main thread. It binds the page's
 * callback id and passes each status response to onPurchaseSuccess, which reports success true to
 * the page without sending the response's contents.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import rx.functions.Action1;

final class PurchaseSuccessAction implements Action1<SubscriptionStatusResponse> {

    private final StoreJavascriptBridge bridge;

    private final String callbackId;

    private PurchaseSuccessAction(StoreJavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public static Action1<SubscriptionStatusResponse> create(StoreJavascriptBridge bridge, String callbackId) {
        return new PurchaseSuccessAction(bridge, callbackId);
    }

    @Override
    public void call(SubscriptionStatusResponse response) {
        bridge.onPurchaseSuccess(callbackId, response);
    }

}
