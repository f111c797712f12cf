/*
 * Completable source that captures one purchases manager and one Kiosk. On each subscription it
 * calls applyKiosk with that kiosk and the subscriber, so completion or error is signalled through
 * the subscriber that applyKiosk receives. Subscribing again repeats the call.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.Completable;
import rx.CompletableSubscriber;

final class PurchaseResultAction implements Completable.OnSubscribe {

    private final KioskPurchasesManagerImpl manager;
    private final Kiosk kiosk;

    private PurchaseResultAction(KioskPurchasesManagerImpl pManager, Kiosk pKiosk) {
        manager = pManager;
        kiosk = pKiosk;
    }

    public static Completable.OnSubscribe create(KioskPurchasesManagerImpl pManager, Kiosk pKiosk) {
        return new PurchaseResultAction(pManager, pKiosk);
    }

    @Override
    public void call(CompletableSubscriber pSubscriber) {
        manager.applyKiosk(kiosk, (CompletableSubscriber) pSubscriber);
    }
}
