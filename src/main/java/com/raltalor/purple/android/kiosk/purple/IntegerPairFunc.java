package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func2;

/**
 * A {@link Func2} that combines two {@link Integer} values by calling
 * {@link KioskSynchronizationStrategy#combineIntegers(Integer, Integer)}.
 */
final class IntegerPairFunc implements Func2<Integer, Integer, Integer> {

    /**
     * Stateless, so one shared instance serves all reductions.
     */
    private static final IntegerPairFunc INSTANCE = new IntegerPairFunc();

    private IntegerPairFunc() {
    }

    public static Func2<Integer, Integer, Integer> getInstance() {
        return INSTANCE;
    }

    /**
     * Pure delegation to combineIntegers with the arguments in their given order.
     */
    @Override
    public Integer call(Integer xValue, Integer yValue) {
        return KioskSynchronizationStrategy.combineIntegers(xValue, yValue);
    }
}
