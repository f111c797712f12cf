/*
 * Success callback for the remove-codes chain. It binds the callback id and passes each redemption
 * result to onRemoveCodesSuccess, which tells the page success true. The result's contents are not
 * forwarded, and every emitted result triggers its own page callback.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import rx.functions.Action1;

final class RemoveCodesSuccessAction implements Action1<SubscriptionCodeResult> {

    private final StoreJavascriptBridge bridge;

    private final String callbackId;

    private RemoveCodesSuccessAction(StoreJavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public static Action1<SubscriptionCodeResult> create(StoreJavascriptBridge bridge, String callbackId) {
        return new RemoveCodesSuccessAction(bridge, callbackId);
    }

    @Override
    public void call(SubscriptionCodeResult subscriptionCodeResult) {
        bridge.onRemoveCodesSuccess(callbackId, subscriptionCodeResult);
    }

}
