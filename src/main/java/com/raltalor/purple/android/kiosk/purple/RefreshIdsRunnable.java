/*
 * Runnable that calls verifySubscriptionCodes on the captured id set and subscribes to start it.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class RefreshIdsRunnable implements Runnable {

    private final KioskPurchasesManagerImpl manager;

    private final Set ids;

    private RefreshIdsRunnable(KioskPurchasesManagerImpl manager, Set ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public static Runnable create(KioskPurchasesManagerImpl manager, Set ids) {
        return new RefreshIdsRunnable(manager, ids);
    }

    @Override
    public void run() {
        // Calling subscribe with no arguments triggers the observable, which does nothing before
        // this point, and ignores its results.
        manager.verifySubscriptionCodes(ids).subscribe();
    }
}
