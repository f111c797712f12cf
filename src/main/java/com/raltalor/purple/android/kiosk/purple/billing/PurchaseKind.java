package com.raltalor.purple.android.kiosk.purple.billing;

/**
 * Kind of store product asked for or bought: a one-time in-app purchase (an issue) or a
 * subscription.
 */
public enum PurchaseKind {

    /**
     * A product bought once, such as a single issue.
     */
    INAPP,

    /**
     * A product bought on a recurring basis.
     */
    SUBSCRIPTION
}
