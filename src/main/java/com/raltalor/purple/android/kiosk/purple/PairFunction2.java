/*
 * Stateless function exposed as one instance; it forwards each Pair element to a
 * KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

final class PairFunction2 implements rx.functions.Func1 {

    private static final PairFunction2 instance = new PairFunction2();

    private PairFunction2() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object pair) {
        // The target method differs from PairFunction1's, so the two are not interchangeable.
        return KioskSynchronizationStrategy.lambda$null$14((Pair) pair);
    }
}
