/*
 * flatMap step of the remove-codes chain. It replaces the parsed raw Set with the bridge's
 * redemption Observable, whose results go on to the success action.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.subscriptions.SubscriptionCodeResult;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

final class RemoveCodesFunc implements Func1<Set, Observable<SubscriptionCodeResult>> {

    private final StoreJavascriptBridge bridge;

    private RemoveCodesFunc(StoreJavascriptBridge bridge) {
        this.bridge = bridge;
    }

    public static Func1<Set, Observable<SubscriptionCodeResult>> create(StoreJavascriptBridge bridge) {
        return new RemoveCodesFunc(bridge);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<SubscriptionCodeResult> call(Set codes) {
        // bridge.removeCodes returns a raw Observable, so returning it as a typed one is an
        // unchecked conversion.
        return bridge.removeCodes(codes);
    }

}
