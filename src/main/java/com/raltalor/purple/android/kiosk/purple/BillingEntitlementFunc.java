/*
 * Stateless singleton RxJava function that maps each PurchaseRecord to its product id; an element
 * of any other type makes the cast throw ClassCastException inside the chain.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.functions.Func1;

final class BillingEntitlementFunc implements Func1 {

    private static final BillingEntitlementFunc INSTANCE = new BillingEntitlementFunc();

    private BillingEntitlementFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pRecord) {
        return ((PurchaseRecord) pRecord).getProductId();
    }
}
