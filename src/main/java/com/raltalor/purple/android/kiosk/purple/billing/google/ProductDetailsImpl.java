/*
 * Adapts one SkuDetails to ProductDetails: it converts the micro-unit amount to a decimal price
 * and keeps the formatted price string and the currency code as given.
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

import com.raltalor.purple.android.kiosk.purple.billing.ProductDetails;

class ProductDetailsImpl implements ProductDetails {

    private final double price;
    private final String title;
    private final String description;

    ProductDetailsImpl(final com.github.jberkel.pay.me.model.SkuDetails productDetails) {
        // the price is delivered in micros
        price = productDetails.getPriceAmountMicros() / 1.0E6;
        title = productDetails.getPrice();
        description = productDetails.getPriceCurrencyCode();
    }

    @Override
    public Double getPrice() {
        // The primitive is autoboxed on each call, so the result is never null.
        return price;
    }

    @Override
    public String getLocalizedPrice() {
        return title;
    }

    @Override
    public String getCurrencyCode() {
        return description;
    }

}
