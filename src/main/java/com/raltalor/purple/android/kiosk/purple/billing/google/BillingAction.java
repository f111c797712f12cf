package com.raltalor.purple.android.kiosk.purple.billing.google;

/**
 * Action run after the result of a billing request has been delivered.
 */
interface BillingAction {
    /**
     * Called once a request's result has been handed on.
     */
    void execute();
}
