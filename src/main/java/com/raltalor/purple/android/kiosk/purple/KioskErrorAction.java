/*
 * RxJava error hook that passes each emitted Throwable, along with the callback given at creation,
 * to the static PurpleKioskContext.handleError.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.ResultCallback;

import rx.functions.Action1;

final class KioskErrorAction implements Action1 {

    private final ResultCallback callback;

    private KioskErrorAction(final ResultCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(final ResultCallback callback) {
        return new KioskErrorAction(callback);
    }

    @Override
    public void call(final Object o) {
        // A value that is not a Throwable fails this cast with ClassCastException.
        PurpleKioskContext.handleError(callback, (Throwable)o);
    }
}
