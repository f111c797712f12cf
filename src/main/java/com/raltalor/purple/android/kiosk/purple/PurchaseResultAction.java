package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.bl;
import rx.bo;

final class PurchaseResultAction implements bl {

    private final KioskPurchasesManagerImpl manager;
    private final Kiosk kiosk;

    private PurchaseResultAction(KioskPurchasesManagerImpl pManager, Kiosk pKiosk) {
        manager = pManager;
        kiosk = pKiosk;
    }

    public static bl create(KioskPurchasesManagerImpl pManager, Kiosk pKiosk) {
        return new PurchaseResultAction(pManager, pKiosk);
    }

    @Override
    public void call(Object pSubscriber) {
        manager.applyKiosk(kiosk, (bo) pSubscriber);
    }
}
