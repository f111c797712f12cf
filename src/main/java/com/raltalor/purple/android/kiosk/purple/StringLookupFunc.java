package com.raltalor.purple.android.kiosk.purple;

import rx.c.j;

final class StringLookupFunc implements j {

    private final KioskPurchasesManagerImpl manager;

    private StringLookupFunc(final KioskPurchasesManagerImpl pManager) {
        manager = pManager;
    }

    public static j create(final KioskPurchasesManagerImpl pManager) {
        return new StringLookupFunc(pManager);
    }

    @Override
    public Object call(final Object pString) {
        return manager.getPriceInfo((String) pString);
    }
}
