package com.raltalor.purple.android.kiosk.purple;

import rx.c.b;

final class ErrorAction implements b {

    private final KioskPurchasesManagerImpl manager;

    private ErrorAction(final KioskPurchasesManagerImpl pManager) {
        manager = pManager;
    }

    public static b create(final KioskPurchasesManagerImpl pManager) {
        return new ErrorAction(pManager);
    }

    @Override
    public void call(final Object pThrowable) {
        manager.onEntitlementError((Throwable) pThrowable);
    }
}
