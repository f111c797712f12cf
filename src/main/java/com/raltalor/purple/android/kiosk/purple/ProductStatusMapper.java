/*
 * Func1 that maps a retrofit Response to the static onSubscriptionStatusMapped result for the
 * product id captured at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import retrofit2.Response;

import rx.functions.Func1;

final class ProductStatusMapper implements Func1 {

    private final String productId;

    private ProductStatusMapper(String productId) {
        this.productId = productId;
    }

    public static Func1 create(String productId) {
        return new ProductStatusMapper(productId);
    }

    @Override
    public Object call(Object response) {
        // The raw Response is passed through as is, including its status code and body.
        return KioskPurchasesManagerImpl.onSubscriptionStatusMapped(productId, (Response) response);
    }
}
