/*
 * flatMap step of the add-codes chain. It takes the deduplicated set of codes and replaces it with
 * the bridge's validation Observable, so each result that validation emits flows on to the success
 * action.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import java.util.HashSet;

import rx.Observable;
import rx.functions.Func1;

final class AddCodesFunc implements Func1<HashSet<String>, Observable<SubscriptionCodeResult>> {

    private final StoreJavascriptBridge bridge;

    private AddCodesFunc(StoreJavascriptBridge bridge) {
        this.bridge = bridge;
    }

    public static Func1<HashSet<String>, Observable<SubscriptionCodeResult>> create(StoreJavascriptBridge bridge) {
        return new AddCodesFunc(bridge);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<SubscriptionCodeResult> call(HashSet<String> codes) {
        // No emptiness check happens here, so an empty set is still passed on for validation.
        return bridge.addCodes(codes);
    }

}
