/*
 * Deferred supplier holding a purchases manager and a set of codes; each call runs deactivateCodes
 * on that same set and returns the result, so calling it twice repeats the deactivation.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

import rx.functions.Func0;

final class SetLoadFunc implements Func0 {

    private final KioskPurchasesManagerImpl manager;
    private final Set codes;

    private SetLoadFunc(final KioskPurchasesManagerImpl pManager, final Set pCodes) {
        manager = pManager;
        codes = pCodes;
    }

    public static Func0 create(final KioskPurchasesManagerImpl pManager, final Set pSet) {
        return new SetLoadFunc(pManager, pSet);
    }

    @Override
    public Object call() {
        return manager.deactivateCodes(codes);
    }
}
