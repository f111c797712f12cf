/*
 * Checked exception that carries the billing FailureReason of a failed purchase, which callers
 * read back with getFailureReason.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;

public class PurchaseException extends Exception {
    private final FailureReason failureReason;
    private final String message;
    public PurchaseException(String message, FailureReason failureReason) {
        super();
        this.message = message;
        this.failureReason = failureReason;
    }

    public FailureReason getFailureReason() {
        return failureReason;
    }
}
