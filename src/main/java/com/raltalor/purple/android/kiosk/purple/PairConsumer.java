/*
 * RxJava action bound to one PurpleKioskManager; every pair it receives is passed on, as a raw
 * Pair with unchecked element types, to the manager's applyKiosk method.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import rx.functions.Action1;

final class PairConsumer implements Action1 {

    private final PurpleKioskManager manager;

    private PairConsumer(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static Action1 create(final PurpleKioskManager pManager) {
        return new PairConsumer(pManager);
    }

    @Override
    public void call(final Object pPair) {
        manager.applyKiosk((Pair) pPair);
    }
}
