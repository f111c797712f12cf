/*
 * A shared stateless Action1 that hands every received item, uncast, to
 * KioskSynchronizationStrategy.dispatchAction. getInstance always returns the same object.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class DispatchAction implements Action1 {

    private DispatchAction() {
        super();
    }

    private static final DispatchAction instance = new DispatchAction();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.dispatchAction(o);
    }
}
