// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.model;

/**
 * Kind of store item: a one-time in-app product or a subscription.
 */
public enum ItemType {

    INAPP,

    SUBS
}
