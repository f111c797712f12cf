/*
 * Stateless singleton function that casts each element to a raw Pair and returns the output of the
 * static resultForPair helper on KioskPurchasesManagerImpl.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import rx.functions.Func1;

final class PairFunc implements Func1 {

    private static final PairFunc INSTANCE = new PairFunc();

    private PairFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pPair) {
        return KioskPurchasesManagerImpl.resultForPair((Pair) pPair);
    }
}
