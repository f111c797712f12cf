/*
 * Deferred supplier that reads the manager's current kiosk only when called and passes it to
 * purchaseKiosk, so a kiosk replaced after creation is still the one that gets used.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func0;

final class PurchaseCompletableSupplier implements Func0 {

    private final PurpleKioskManager manager;

    private PurchaseCompletableSupplier(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static Func0 create(final PurpleKioskManager pManager) {
        return new PurchaseCompletableSupplier(pManager);
    }

    @Override
    public Object call() {
        return manager.purchasesManager.purchaseKiosk(manager.getKiosk());
    }
}
