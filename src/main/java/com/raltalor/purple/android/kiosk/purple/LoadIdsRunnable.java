package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

/**
 * Defers a call to activateSubscriptionCodes with the captured set, held by reference.
 */
final class LoadIdsRunnable implements Runnable {

    private final Set ids;

    private LoadIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new LoadIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.activateSubscriptionCodes(ids);
    }
}
