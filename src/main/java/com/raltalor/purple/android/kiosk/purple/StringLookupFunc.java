/*
 * Function bound to one purchases manager that turns each string element into the manager's price
 * information via getPriceInfo, evaluated separately for each element at call time.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func1;

final class StringLookupFunc implements Func1 {

    private final KioskPurchasesManagerImpl manager;

    private StringLookupFunc(final KioskPurchasesManagerImpl pManager) {
        manager = pManager;
    }

    public static Func1 create(final KioskPurchasesManagerImpl pManager) {
        return new StringLookupFunc(pManager);
    }

    @Override
    public Object call(final Object pString) {
        return manager.getPriceInfo((String) pString);
    }
}
