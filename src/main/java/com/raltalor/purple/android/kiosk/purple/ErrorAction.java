/*
 * RxJava action that forwards each received Throwable to onEntitlementError on the
 * KioskPurchasesManagerImpl captured at creation; the cast fails for any argument that is not a
 * Throwable.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

    private final KioskPurchasesManagerImpl manager;

    private ErrorAction(final KioskPurchasesManagerImpl pManager) {
        manager = pManager;
    }

    public static Action1 create(final KioskPurchasesManagerImpl pManager) {
        return new ErrorAction(pManager);
    }

    @Override
    public void call(final Object pThrowable) {
        manager.onEntitlementError((Throwable) pThrowable);
    }
}
