package com.raltalor.purple.android.kiosk.purple;

import rx.c.i;

final class ManagerStateSupplier implements i {

    private final PurpleKioskManager manager;

    private ManagerStateSupplier(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static i create(final PurpleKioskManager pManager) {
        return new ManagerStateSupplier(pManager);
    }

    @Override
    public Object call() {
        return manager.buildSyncObservable();
    }
}
