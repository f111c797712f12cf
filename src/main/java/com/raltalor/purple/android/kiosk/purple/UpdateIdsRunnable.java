/*
 * Runnable that calls redeemSubscriptionCodes on the captured id set and subscribes to start it.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class UpdateIdsRunnable implements Runnable {

    private final KioskPurchasesManagerImpl manager;

    private final Set ids;

    private UpdateIdsRunnable(KioskPurchasesManagerImpl manager, Set ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public static Runnable create(KioskPurchasesManagerImpl manager, Set ids) {
        return new UpdateIdsRunnable(manager, ids);
    }

    @Override
    public void run() {
        // Calling subscribe with no arguments runs the work for its side effects only; emitted
        // values are dropped.
        manager.redeemSubscriptionCodes(ids).subscribe();
    }
}
