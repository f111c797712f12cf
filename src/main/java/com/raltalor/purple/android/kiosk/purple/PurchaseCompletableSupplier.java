package com.raltalor.purple.android.kiosk.purple;

import rx.c.i;

final class PurchaseCompletableSupplier implements i {

    private final PurpleKioskManager manager;

    private PurchaseCompletableSupplier(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static i create(final PurpleKioskManager pManager) {
        return new PurchaseCompletableSupplier(pManager);
    }

    @Override
    public Object call() {
        return manager.createPurchaseCompletable();
    }
}
