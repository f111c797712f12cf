/*
 * Stateless singleton RxJava function that casts each element to a PurchaseRecord and returns the
 * result of the static resultForRecord helper on KioskPurchasesManagerImpl for that record.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.functions.Func1;

final class BillingResultFunc implements Func1 {

    private static final BillingResultFunc INSTANCE = new BillingResultFunc();

    private BillingResultFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pRecord) {
        return KioskPurchasesManagerImpl.resultForRecord((PurchaseRecord) pRecord);
    }
}
