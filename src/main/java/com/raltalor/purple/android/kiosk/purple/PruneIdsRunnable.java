/*
 * Runnable that calls the static pruneCodes with the id set it captured.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class PruneIdsRunnable implements Runnable {

    private final Set ids;

    private PruneIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new PruneIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.pruneCodes(ids);
    }
}
