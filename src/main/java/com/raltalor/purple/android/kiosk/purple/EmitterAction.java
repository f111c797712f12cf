/*
 * Action that receives an rx Emitter and passes it to requestPrices along with the captured items
 * and product ids, so the manager can push price results into that emitter.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.List;

import rx.Emitter;
import rx.functions.Action1;

final class EmitterAction implements Action1 {

    private final KioskPurchasesManagerImpl presenter;
    private final List items;
    private final List productIds;

    private EmitterAction(KioskPurchasesManagerImpl presenter, List items, List productIds) {
        this.presenter = presenter;
        this.items = items;
        this.productIds = productIds;
    }

    public static Action1 create(KioskPurchasesManagerImpl presenter, List items, List productIds) {
        return new EmitterAction(presenter, items, productIds);
    }

    @Override
    public void call(Object emitter) {
        // The argument is cast to Emitter, so passing any other type throws ClassCastException.
        presenter.requestPrices(items, productIds, (Emitter) emitter);
    }
}
