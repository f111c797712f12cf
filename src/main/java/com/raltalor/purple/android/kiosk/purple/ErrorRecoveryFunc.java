package com.raltalor.purple.android.kiosk.purple;

import rx.c.j;

final class ErrorRecoveryFunc implements j {

    private static final ErrorRecoveryFunc INSTANCE = new ErrorRecoveryFunc();

    private ErrorRecoveryFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pThrowable) {
        return PurpleKioskManager.recoverKioskError((Throwable) pThrowable);
    }
}
