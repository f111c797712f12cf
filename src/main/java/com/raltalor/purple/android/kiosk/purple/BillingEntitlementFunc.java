package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;

import rx.c.j;

final class BillingEntitlementFunc implements j {

    private static final BillingEntitlementFunc INSTANCE = new BillingEntitlementFunc();

    private BillingEntitlementFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pRecord) {
        return ((PurchaseRecord) pRecord).getProductId();
    }
}
