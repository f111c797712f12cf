package com.raltalor.purple.android.kiosk.purple.billing.google;

import com.raltalor.purple.android.kiosk.purple.billing.ProductDetails;

class ProductDetailsImpl implements ProductDetails {

    private final double price;
    private final String title;
    private final String description;

    ProductDetailsImpl(final com.github.jberkel.pay.me.model.b productDetails) {
        // the price is delivered in micros
        price = productDetails.c() / 1.0E6;
        title = productDetails.d();
        description = productDetails.b();
    }

    @Override
    public Double getPrice() {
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
