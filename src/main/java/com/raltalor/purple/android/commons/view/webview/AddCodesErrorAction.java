/*
 * Error callback for the add-codes chain in StoreJavascriptBridge. It keeps the page's callback id
 * and hands any failure to onAddCodesError, which reports success false to the page without an
 * error code.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class AddCodesErrorAction implements Action1<Throwable> {

    private final StoreJavascriptBridge bridge;

    private final String callbackId;

    private AddCodesErrorAction(StoreJavascriptBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public static Action1<Throwable> create(StoreJavascriptBridge bridge, String callbackId) {
        return new AddCodesErrorAction(bridge, callbackId);
    }

    @Override
    public void call(Throwable throwable) {
        bridge.onAddCodesError(callbackId, throwable);
    }

}
