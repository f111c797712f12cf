/*
 * Runnable that calls validateSubscriptionCodes on the captured id set and subscribes to the
 * result.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class NotifyIdsRunnable implements Runnable {

    private final KioskPurchasesManagerImpl manager;

    private final Set ids;

    private NotifyIdsRunnable(KioskPurchasesManagerImpl manager, Set ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public static Runnable create(KioskPurchasesManagerImpl manager, Set ids) {
        return new NotifyIdsRunnable(manager, ids);
    }

    @Override
    public void run() {
        // Calling subscribe with no arguments starts the work and ignores any emitted values.
        manager.validateSubscriptionCodes(ids).subscribe();
    }
}
