/*
 * RxJava completion hook that hands a shared AtomicBoolean and a ResultCallback to
 * PurpleKioskContext.handleCompletion when run. The flag is held by reference, so any change made
 * there is seen by every holder of the same AtomicBoolean.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action0;

final class KioskCompletionAction implements Action0 {

    private final AtomicBoolean flag;

    private final ResultCallback callback;

    private KioskCompletionAction(final AtomicBoolean flag,
            final ResultCallback callback) {
        this.flag = flag;
        this.callback = callback;
    }

    public static Action0 create(final AtomicBoolean flag,
            final ResultCallback callback) {
        return new KioskCompletionAction(flag, callback);
    }

    @Override
    public void call() {
        PurpleKioskContext.handleCompletion(flag, callback);
    }
}
