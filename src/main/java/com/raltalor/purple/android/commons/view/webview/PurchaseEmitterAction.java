/*
 * Emitter body for the purchase Observable. Each subscription calls it with a fresh emitter, and
 * it asks the bridge to register a status listener bound to that emitter and start buying the
 * product. Whatever that listener emits reaches the purchase success or error action.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import rx.Emitter;
import rx.functions.Action1;

final class PurchaseEmitterAction implements Action1<Emitter<SubscriptionStatusResponse>> {

    private final StoreJavascriptBridge bridge;

    private final String productId;

    private PurchaseEmitterAction(StoreJavascriptBridge bridge, String productId) {
        this.bridge = bridge;
        this.productId = productId;
    }

    public static Action1<Emitter<SubscriptionStatusResponse>> create(StoreJavascriptBridge bridge, String productId) {
        return new PurchaseEmitterAction(bridge, productId);
    }

    @Override
    public void call(Emitter<SubscriptionStatusResponse> emitter) {
        bridge.startPurchase(productId, emitter);
    }

}
