package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func2;

/**
 * A {@link Func2} that merges two {@link Integer} values by calling
 * {@link KioskSynchronizationStrategy#mergeIntegers(Integer, Integer)}.
 */
final class IntegerBinaryFunc implements Func2<Integer, Integer, Integer> {

    /**
     * Stateless, so one shared instance serves all reductions.
     */
    private static final IntegerBinaryFunc INSTANCE = new IntegerBinaryFunc();

    private IntegerBinaryFunc() {
    }

    public static Func2<Integer, Integer, Integer> getInstance() {
        return INSTANCE;
    }

    /**
     * Pure delegation to mergeIntegers with the arguments in their given order.
     */
    @Override
    public Integer call(Integer integerValue, Integer otherIntegerValue) {
        return KioskSynchronizationStrategy.mergeIntegers(integerValue, otherIntegerValue);
    }
}
