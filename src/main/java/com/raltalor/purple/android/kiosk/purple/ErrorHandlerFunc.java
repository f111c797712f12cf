/*
 * Stateless singleton function that converts a Throwable through the static toKioskException
 * helper on PurpleKioskManager and returns the converted value.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func1;

final class ErrorHandlerFunc implements Func1 {

    private static final ErrorHandlerFunc INSTANCE = new ErrorHandlerFunc();

    private ErrorHandlerFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pThrowable) {
        return PurpleKioskManager.toKioskException((Throwable) pThrowable);
    }
}
