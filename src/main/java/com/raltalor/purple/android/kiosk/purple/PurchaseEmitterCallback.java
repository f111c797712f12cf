/*
 * Price listener that, once prices load, passes them to the static emitPrices along with the
 * product ids and emitter it captured, so the loaded prices are pushed to that emitter's
 * subscriber.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;

import java.util.List;
import java.util.Map;

import rx.Emitter;

final class PurchaseEmitterCallback implements PriceListener {

    private final List productIds;
    private final Emitter emitter;

    private PurchaseEmitterCallback(List productIds, Emitter emitter) {
        this.productIds = productIds;
        this.emitter = emitter;
    }

    public static PriceListener create(List productIds, Emitter emitter) {
        return new PurchaseEmitterCallback(productIds, emitter);
    }

    @Override
    public void onPricesLoaded(Map prices) {
        // The emitter is stored, not copied, so any emissions go to the exact emitter handed in at
        // creation.
        KioskPurchasesManagerImpl.emitPrices(productIds, emitter, prices);
    }
}
