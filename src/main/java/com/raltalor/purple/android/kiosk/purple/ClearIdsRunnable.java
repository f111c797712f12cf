/*
 * Runnable that, when run, calls deactivateCodes on the manager with the captured id set.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class ClearIdsRunnable implements Runnable {

    private final KioskPurchasesManagerImpl manager;

    private final Set ids;

    private ClearIdsRunnable(KioskPurchasesManagerImpl manager, Set ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public static Runnable create(KioskPurchasesManagerImpl manager, Set ids) {
        return new ClearIdsRunnable(manager, ids);
    }

    @Override
    public void run() {
        // The work in the returned observable starts only on subscribe, so this call triggers it
        // and discards any emitted result.
        manager.deactivateCodes(ids).subscribe();
    }
}
