package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import rx.c.b;

final class PairConsumer implements b {

    private final PurpleKioskManager manager;

    private PairConsumer(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static b create(final PurpleKioskManager pManager) {
        return new PairConsumer(pManager);
    }

    @Override
    public void call(final Object pPair) {
        manager.applyKiosk((Pair) pPair);
    }
}
