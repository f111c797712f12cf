package com.raltalor.purple.android.kiosk.purple.billing;

/**
 * Type of a restored purchase record: a single purchase (an issue), a subscription, or a store
 * item type the app does not know.
 */
public enum PurchaseType {

    SINGLE_PURCHASE,

    SUBSCRIPTION,

    /**
     * Any store item type other than the two above.
     */
    UNKNOWN
}
