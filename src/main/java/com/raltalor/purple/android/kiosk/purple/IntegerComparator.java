/*
 * Stateless two-argument RxJava function over Integers, so a single shared instance serves every
 * caller.
 */
package com.raltalor.purple.android.kiosk.purple;

final class IntegerComparator implements rx.functions.Func2 {

    private static final IntegerComparator instance = new IntegerComparator();

    private IntegerComparator() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func2#a(Object, Object)
     */
    @Override
    public Object call(final Object t1, final Object t2) {
        // Both arguments are cast to Integer, so any other type throws ClassCastException before
        // the strategy method runs.
        return KioskSynchronizationStrategy.lambda$getRemoteIssueIds$76((Integer) t1, (Integer) t2);
    }
}
