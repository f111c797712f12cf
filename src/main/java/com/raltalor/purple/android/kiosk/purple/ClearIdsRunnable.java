package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

/**
 * Defers a call to deactivateCodes with the captured set, held by reference.
 */
final class ClearIdsRunnable implements Runnable {

    private final Set ids;

    private ClearIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new ClearIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.deactivateCodes(ids);
    }
}
