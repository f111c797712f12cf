/*
 * Action0 that calls the manager's notifyListenersRefreshed, for use where a callback takes no
 * arguments.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action0;

final class StatusRefreshAction implements Action0 {

    private final KioskPurchasesManagerImpl presenter;

    private StatusRefreshAction(KioskPurchasesManagerImpl presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(KioskPurchasesManagerImpl presenter) {
        return new StatusRefreshAction(presenter);
    }

    @Override
    public void call() {
        presenter.notifyListenersRefreshed();
    }
}
