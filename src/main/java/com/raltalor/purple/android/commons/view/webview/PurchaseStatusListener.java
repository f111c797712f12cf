/*
 * Adapts subscription callbacks into a single RxJava Emitter for one product: only events whose
 * productId equals callbackId reach the emitter, and all others are ignored. A status result
 * completes the stream after one value, while a purchase failure ends it with a PurchaseException
 * holding the reason.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;
import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import javax.annotation.Nullable;

import rx.Emitter;

class PurchaseStatusListener extends SubscriptionListener {
    private final Emitter<SubscriptionStatusResponse> emitter;

    private final String callbackId;

    PurchaseStatusListener(final Emitter<SubscriptionStatusResponse> emitter, final String callbackId) {
        this.emitter = emitter;
        this.callbackId = callbackId;
    }

    @Override
    public void onSubscriptionStatus(final String productId, @Nullable final SubscriptionStatusResponse response) {
        // The response may be null and is emitted as is, followed directly by completion.
        if (productId.equals(callbackId)) {
            emitter.onNext(response);
            emitter.onCompleted();
        }
    }

    @Override
    public void onPurchaseFailure(final String productId, final FailureReason reason) {
        if (productId.equals(callbackId)) {
            emitter.onError(new PurchaseException("purchase failed", reason));
        }
    }
}
