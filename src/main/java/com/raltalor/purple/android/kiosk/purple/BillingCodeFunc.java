package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.c.j;

final class BillingCodeFunc implements j {

    private static final BillingCodeFunc INSTANCE = new BillingCodeFunc();

    private BillingCodeFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pRecord) {
        return KioskPurchasesManagerImpl.codeForRecord((PurchaseRecord) pRecord);
    }
}
