/*
 * Deferred task that calls the static dispatchStatusChanged with the id set, key and status
 * response it captured.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import java.util.Set;

final class SubscriptionStatusRunnable implements Runnable {

    private final Set ids;
    private final String key;
    /**
     * The response is kept by reference from creation until the task runs, and is handed over
     * unchanged.
     */
    private final SubscriptionStatusResponse response;

    private SubscriptionStatusRunnable(Set ids, String key, SubscriptionStatusResponse response) {
        this.ids = ids;
        this.key = key;
        this.response = response;
    }

    public static Runnable create(Set ids, String key, SubscriptionStatusResponse response) {
        return new SubscriptionStatusRunnable(ids, key, response);
    }

    @Override
    public void run() {
        // Running the task more than once dispatches the same values each time.
        KioskPurchasesManagerImpl.dispatchStatusChanged(ids, key, response);
    }
}
