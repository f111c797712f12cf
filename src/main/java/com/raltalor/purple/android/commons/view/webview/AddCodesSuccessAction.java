/*
 * Success callback for the add-codes chain. It binds the page's callback id and forwards each
 * validation result to onAddCodesSuccess, which tells the page success true. The result's contents
 * are not sent on, and every emitted result triggers one page callback.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import rx.functions.Action1;

final class AddCodesSuccessAction implements Action1<SubscriptionCodeResult> {

    private final StoreJavascriptBridge bridge;

    private final String callbackId;

    private AddCodesSuccessAction(StoreJavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public static Action1<SubscriptionCodeResult> create(StoreJavascriptBridge bridge, String callbackId) {
        return new AddCodesSuccessAction(bridge, callbackId);
    }

    @Override
    public void call(SubscriptionCodeResult subscriptionCodeResult) {
        bridge.onAddCodesSuccess(callbackId, subscriptionCodeResult);
    }

}
