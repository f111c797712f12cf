package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.c.j;

final class BillingResultFunc implements j {

    private static final BillingResultFunc INSTANCE = new BillingResultFunc();

    private BillingResultFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pRecord) {
        return KioskPurchasesManagerImpl.resultForRecord((PurchaseRecord) pRecord);
    }
}
