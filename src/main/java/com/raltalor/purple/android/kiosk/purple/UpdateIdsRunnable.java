package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

/**
 * Defers a call to redeemSubscriptionCodes with the captured set, held by reference.
 */
final class UpdateIdsRunnable implements Runnable {

    private final Set ids;

    private UpdateIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new UpdateIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.redeemSubscriptionCodes(ids);
    }
}
