package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

/**
 * Defers a call to verifySubscriptionCodes with the captured set, held by reference.
 */
final class RefreshIdsRunnable implements Runnable {

    private final Set ids;

    private RefreshIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new RefreshIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.verifySubscriptionCodes(ids);
    }
}
