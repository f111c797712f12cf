/*
 * Error callback that casts the incoming object to Throwable and passes it to the manager's
 * handleCodeError; it keeps no state of its own apart from the manager reference.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class ErrorHandlerAction implements Action1 {

    private final KioskPurchasesManagerImpl presenter;

    private ErrorHandlerAction(KioskPurchasesManagerImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(KioskPurchasesManagerImpl presenter) {
        return new ErrorHandlerAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.handleCodeError((Throwable) throwable);
    }
}
