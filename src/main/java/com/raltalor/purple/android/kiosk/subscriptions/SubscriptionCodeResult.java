package com.raltalor.purple.android.kiosk.subscriptions;

/**
 * The outcome of adding or removing subscription codes; failures are reported as errors of the
 * emitting stream, so a result always stands for success.
 */
public final class SubscriptionCodeResult {

    /**
     * The result carries no data, so every success shares this one instance.
     */
    private static final SubscriptionCodeResult SUCCESS = new SubscriptionCodeResult();

    private SubscriptionCodeResult() {
    }

    public static SubscriptionCodeResult success() {
        return SUCCESS;
    }
}
