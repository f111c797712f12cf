package com.raltalor.purple.android.kiosk.purple;

import rx.c.b;

/**
 * Shared action that forwards each Throwable to lambda$updateSubscriptions$39, typically used as
 * an error handler.
 */
final class ThrowableAction implements b {

    private static final ThrowableAction instance = new ThrowableAction();

    private ThrowableAction() {
    }

    public static b getInstance() {
        return instance;
    }

    /**
     * @see b#call(Object)
     */
    @Override
    public void call(final Object throwable) {
        KioskSynchronizationStrategy.lambda$updateSubscriptions$39((Throwable) throwable);
    }
}
