package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

/**
 * Defers a call to saveSubscriptionCodes with the captured set, held by reference.
 */
final class SaveIdsRunnable implements Runnable {

    private final Set ids;

    private SaveIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new SaveIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.saveSubscriptionCodes(ids);
    }
}
