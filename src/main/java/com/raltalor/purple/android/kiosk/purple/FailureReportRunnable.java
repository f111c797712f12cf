/*
 * Deferred task that reports a purchase failure by calling the static dispatchPurchaseFailed with
 * the id set, key and failure reason it captured.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;

import java.util.Set;

final class FailureReportRunnable implements Runnable {

    private final Set ids;
    private final String key;
    /**
     * This is the reason value that is passed along unchanged when the task runs.
     */
    private final BillingServiceStrategy.BillingListener.FailureReason reason;

    private FailureReportRunnable(Set ids, String key, BillingServiceStrategy.BillingListener.FailureReason reason) {
        this.ids = ids;
        this.key = key;
        this.reason = reason;
    }

    public static Runnable create(Set ids, String key, BillingServiceStrategy.BillingListener.FailureReason reason) {
        return new FailureReportRunnable(ids, key, reason);
    }

    @Override
    public void run() {
        // Nothing is computed here; all three captured values reach the dispatcher exactly as they
        // were when the task was created.
        KioskPurchasesManagerImpl.dispatchPurchaseFailed(ids, key, reason);
    }
}
