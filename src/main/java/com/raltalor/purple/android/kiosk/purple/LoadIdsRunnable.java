/*
 * Runnable that calls activateSubscriptionCodes with the captured id set.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class LoadIdsRunnable implements Runnable {

    private final KioskPurchasesManagerImpl manager;

    private final Set ids;

    private LoadIdsRunnable(KioskPurchasesManagerImpl manager, Set ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public static Runnable create(KioskPurchasesManagerImpl manager, Set ids) {
        return new LoadIdsRunnable(manager, ids);
    }

    @Override
    public void run() {
        // Unlike the sibling runnables, this one does not subscribe to any result, so the call
        // does all its work directly.
        manager.activateSubscriptionCodes(ids);
    }
}
