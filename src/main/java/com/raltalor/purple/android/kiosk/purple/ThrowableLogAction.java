package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

/**
 * A {@link Action1} that logs a given <code>Throwable</code> by calling
 * {@link KioskSynchronizationStrategy#logThrowable(Throwable)}.
 */
final class ThrowableLogAction implements Action1<Throwable> {

    /**
     * Stateless, so a single instance serves every error handler.
     */
    private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs the throwable; it is neither rethrown nor recovered from.
     */
    @Override
    public void call(final Throwable throwable) {
        KioskSynchronizationStrategy.logThrowable(throwable);
    }
}
