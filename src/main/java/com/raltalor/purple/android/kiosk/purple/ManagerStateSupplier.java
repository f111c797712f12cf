/*
 * Deferred supplier that asks the captured PurpleKioskManager to build its sync observable on each
 * call, so the chain is built at call time rather than when the supplier is created.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func0;

final class ManagerStateSupplier implements Func0 {

    private final PurpleKioskManager manager;

    private ManagerStateSupplier(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static Func0 create(final PurpleKioskManager pManager) {
        return new ManagerStateSupplier(pManager);
    }

    @Override
    public Object call() {
        return manager.buildSyncObservable();
    }
}
