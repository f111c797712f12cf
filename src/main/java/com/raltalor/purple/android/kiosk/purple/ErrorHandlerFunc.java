package com.raltalor.purple.android.kiosk.purple;

import rx.c.j;

final class ErrorHandlerFunc implements j {

    private static final ErrorHandlerFunc INSTANCE = new ErrorHandlerFunc();

    private ErrorHandlerFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pThrowable) {
        return PurpleKioskManager.toKioskException((Throwable) pThrowable);
    }
}
