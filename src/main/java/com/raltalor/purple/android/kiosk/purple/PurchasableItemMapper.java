/*
 * Stateless mapper that reduces a Subscription to its product id, for example to build the id list
 * used in price lookups.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import rx.functions.Func1;

final class PurchasableItemMapper implements Func1 {

    private static final PurchasableItemMapper INSTANCE = new PurchasableItemMapper();

    private PurchasableItemMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object subscription) {
        // A value that is not a Subscription makes the cast fail.
        return ((Subscription) subscription).getProductId();
    }
}
