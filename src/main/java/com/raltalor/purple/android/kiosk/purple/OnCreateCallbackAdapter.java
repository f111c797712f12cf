package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands between the base set-up of the kiosk context and the caller's callback: it records that
 * the base set-up finished and reports success only when the context's own services are set up
 * as well. Errors are handed on at once.
 */
final class OnCreateCallbackAdapter implements ResultCallback {

    private final PurpleKioskContext context;

    /** Set once the base set-up reported success. */
    private final AtomicBoolean baseFinished;

    /** Set once the context's own services are set up. */
    private final AtomicBoolean servicesFinished;

    private final ResultCallback resultCallback;

    OnCreateCallbackAdapter(PurpleKioskContext context, AtomicBoolean baseFinished,
                            AtomicBoolean servicesFinished, ResultCallback resultCallback) {
        this.context = context;
        this.baseFinished = baseFinished;
        this.servicesFinished = servicesFinished;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess() {
        // The flag is set before the check. Success is reported from here only if the services
        // were already finished.
        baseFinished.set(true);
        if (servicesFinished.get()) {
            resultCallback.onSuccess();
        }
    }

    @Override
    public void onError(Exception error) {
        // An error is passed on at once, whatever state the two flags are in.
        PurpleKioskContext.LOGGER.warn("Kiosk context {} failed to set up: {}", context.getAppName(), error.getMessage());
        resultCallback.onError(error);
    }
}
