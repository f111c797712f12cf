package com.raltalor.purple.android.kiosk.purple;

import java.util.Set;

import rx.c.i;

final class SetLoadFunc implements i {

    private final KioskPurchasesManagerImpl manager;
    private final Set codes;

    private SetLoadFunc(final KioskPurchasesManagerImpl pManager, final Set pCodes) {
        manager = pManager;
        codes = pCodes;
    }

    public static i create(final KioskPurchasesManagerImpl pManager, final Set pSet) {
        return new SetLoadFunc(pManager, pSet);
    }

    @Override
    public Object call() {
        return manager.deactivateCodes(codes);
    }
}
