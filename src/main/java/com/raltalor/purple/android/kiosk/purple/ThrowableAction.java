/*
 * Stateless action exposed as one instance. It hands each Throwable it receives to a
 * KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {

    private static final ThrowableAction instance = new ThrowableAction();

    private ThrowableAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(final Object throwable) {
        // Returns nothing. The argument must be a Throwable, or the cast throws
        // ClassCastException.
        KioskSynchronizationStrategy.lambda$updateSubscriptions$39((Throwable) throwable);
    }
}
