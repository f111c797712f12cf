package com.raltalor.purple.android.kiosk.purple.billing;

import java.util.Map;

/**
 * Callback receiving the outcome of a price query; it may get an empty map when no price could be
 * fetched.
 */
public interface PriceListener {

    /**
     * Called when all prices have been obtained
     *
     * @param prices a dictionary of {@link ProductDetails}, identified by product identifier.
     */
    void onPricesLoaded(Map<String, ProductDetails> prices);

}
