package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

/**
 * Defers a call to validateSubscriptionCodes with the captured set, held by reference.
 */
final class NotifyIdsRunnable implements Runnable {

    private final Set ids;

    private NotifyIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new NotifyIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.validateSubscriptionCodes(ids);
    }
}
