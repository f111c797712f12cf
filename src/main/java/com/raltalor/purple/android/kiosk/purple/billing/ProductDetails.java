/*
 * Gives a product's price as a number, a display string and a currency code.
 */
package com.raltalor.purple.android.kiosk.purple.billing;

public interface ProductDetails {
    Double getPrice();

    String getLocalizedPrice();

    String getCurrencyCode();
}
