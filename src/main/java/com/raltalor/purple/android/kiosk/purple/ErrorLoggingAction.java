/*
 * Stateless error callback that logs a throwable's message and stack through the manager's shared
 * static logger.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class ErrorLoggingAction implements Action1 {

    /**
     * There is a single shared instance, because the action holds no per-use state.
     */
    private static final ErrorLoggingAction INSTANCE = new ErrorLoggingAction();

    private ErrorLoggingAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        KioskPurchasesManagerImpl.logger.error("Error: {}", ((Throwable) throwable).getMessage(), (Throwable) throwable);
    }
}
