package com.raltalor.purple.android.kiosk.purple;

import rx.c.a_2;

final class ManagerRefreshAction implements a_2 {

    private final PurpleKioskManager manager;

    private ManagerRefreshAction(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static a_2 create(final PurpleKioskManager pManager) {
        return new ManagerRefreshAction(pManager);
    }

    @Override
    public void call() {
        manager.synchronizeAll();
    }
}
