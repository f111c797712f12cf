/*
 * Error callback for the remove-codes chain. It keeps the callback id and passes any failure, from
 * parsing or redemption, to onRemoveCodesError, which reports success false with no error code.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class RemoveCodesErrorAction implements Action1<Throwable> {

    private final StoreJavascriptBridge bridge;

    private final String callbackId;

    private RemoveCodesErrorAction(StoreJavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public static Action1<Throwable> create(StoreJavascriptBridge bridge, String callbackId) {
        return new RemoveCodesErrorAction(bridge, callbackId);
    }

    @Override
    public void call(Throwable throwable) {
        bridge.onRemoveCodesError(callbackId, throwable);
    }

}
