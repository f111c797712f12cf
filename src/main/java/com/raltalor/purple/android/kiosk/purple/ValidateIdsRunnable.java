/*
 * Runnable that calls the static validateIds with the id set it captured.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

final class ValidateIdsRunnable implements Runnable {

    private final Set ids;

    private ValidateIdsRunnable(Set ids) {
        this.ids = ids;
    }

    public static Runnable create(Set ids) {
        return new ValidateIdsRunnable(ids);
    }

    @Override
    public void run() {
        KioskPurchasesManagerImpl.validateIds(ids);
    }
}
