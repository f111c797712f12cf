/*
 * Stateless single-instance function that forwards each Pair to a KioskSynchronizationStrategy
 * static method.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

final class PairFunction1 implements rx.functions.Func1 {

    private static final PairFunction1 instance = new PairFunction1();

    private PairFunction1() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object pair) {
        // The element is cast to the raw Pair type, so its contents are not checked here.
        return KioskSynchronizationStrategy.lambda$writeRemote$15((Pair) pair);
    }
}
