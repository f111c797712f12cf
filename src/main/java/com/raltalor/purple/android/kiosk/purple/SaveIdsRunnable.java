/*
 * Runnable that calls saveSubscriptionCodes with the captured id set.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class SaveIdsRunnable implements Runnable {

    private final KioskPurchasesManagerImpl manager;

    private final Set ids;

    private SaveIdsRunnable(KioskPurchasesManagerImpl manager, Set ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public static Runnable create(KioskPurchasesManagerImpl manager, Set ids) {
        return new SaveIdsRunnable(manager, ids);
    }

    @Override
    public void run() {
        // No result is subscribed to here; the work is whatever this single call does.
        manager.saveSubscriptionCodes(ids);
    }
}
