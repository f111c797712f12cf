/*
 * Stateless singleton RxJava function that casts each element to a PurchaseRecord and returns
 * whatever the static codeForRecord helper on KioskPurchasesManagerImpl yields for it.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.functions.Func1;

final class BillingCodeFunc implements Func1 {

    private static final BillingCodeFunc INSTANCE = new BillingCodeFunc();

    private BillingCodeFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pRecord) {
        return KioskPurchasesManagerImpl.codeForRecord((PurchaseRecord) pRecord);
    }
}
