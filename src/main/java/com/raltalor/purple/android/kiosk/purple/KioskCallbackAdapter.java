/*
 * Wraps a ResultCallback so success is recorded in a shared done flag but forwarded only when a
 * shared ready flag is already set, while errors always pass straight through to the delegate.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

class KioskCallbackAdapter implements ResultCallback {

    final PurpleKioskContext context;

    final AtomicBoolean done;

    final AtomicBoolean ready;

    final ResultCallback delegate;

    KioskCallbackAdapter(final PurpleKioskContext context,
            final AtomicBoolean done,
            final AtomicBoolean ready,
            final ResultCallback delegate) {
        this.context = context;
        this.done = done;
        this.ready = ready;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        // done is set even when ready is false, so the success stays on record for other code
        // sharing the flag.
        done.set(true);
        if (ready.get()) {
            delegate.onSuccess();
        }
    }

    @Override
    public void onError(final Exception e) {
        delegate.onError(e);
    }
}
