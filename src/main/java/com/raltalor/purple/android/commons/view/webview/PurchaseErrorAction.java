/*
 * Error callback for the purchase chain. It keeps the page's callback id and passes the failure to
 * onPurchaseError, which logs it and reports success false with the failure reason or UNKNOWN.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class PurchaseErrorAction implements Action1<Throwable> {

    private final StoreJavascriptBridge bridge;

    private final String callbackId;

    private PurchaseErrorAction(StoreJavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public static Action1<Throwable> create(StoreJavascriptBridge bridge, String callbackId) {
        return new PurchaseErrorAction(bridge, callbackId);
    }

    @Override
    public void call(Throwable throwable) {
        bridge.onPurchaseError(callbackId, throwable);
    }

}
