package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import rx.c.j;

final class PairFunc implements j {

    private static final PairFunc INSTANCE = new PairFunc();

    private PairFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pPair) {
        return KioskPurchasesManagerImpl.resultForPair((Pair) pPair);
    }
}
