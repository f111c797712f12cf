// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.model;

/**
 * Google's reserved test product ids.
 */
public enum TestSku {

    /** The test product that the real store reports as bought. */
    PURCHASED("android.test.purchased");

    private final String sku;

    TestSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
