/*
 * Stateless singleton zip function that pairs a CategorySelectionStatus with a Kiosk into a
 * support Pair, status first and kiosk second, which is the order KioskLoadSubscriber reads them
 * in.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.functions.Func2;

final class PairCombiner implements Func2 {

    private static final PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pFirst, final Object pSecond) {
        return Pair.create((CategorySelectionStatus) pFirst, (Kiosk) pSecond);
    }
}
