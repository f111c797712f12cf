// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me;

/**
 * Billing response codes of the stand-in; only those the app and the stand-in use.
 */
public enum Response {

    /** The call succeeded. */
    OK,

    /** The user cancelled the flow. */
    USER_CANCELED,

    /** No billing service (store) is available. */
    BILLING_UNAVAILABLE,

    /** A general error, e.g. a purchase whose signature was rejected. */
    ERROR
}
