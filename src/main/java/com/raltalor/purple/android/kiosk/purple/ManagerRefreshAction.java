/*
 * Parameterless action bound to one PurpleKioskManager that calls synchronizeAll each time it
 * runs, whichever Rx hook invokes it.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action0;

final class ManagerRefreshAction implements Action0 {

    private final PurpleKioskManager manager;

    private ManagerRefreshAction(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static Action0 create(final PurpleKioskManager pManager) {
        return new ManagerRefreshAction(pManager);
    }

    @Override
    public void call() {
        manager.synchronizeAll();
    }
}
