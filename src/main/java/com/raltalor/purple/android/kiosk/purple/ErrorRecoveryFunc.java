/*
 * Stateless singleton function that hands a Throwable to the static recoverKioskError helper on
 * PurpleKioskManager and returns whatever that helper produces.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func1;

final class ErrorRecoveryFunc implements Func1 {

    private static final ErrorRecoveryFunc INSTANCE = new ErrorRecoveryFunc();

    private ErrorRecoveryFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pThrowable) {
        return PurpleKioskManager.recoverKioskError((Throwable) pThrowable);
    }
}
