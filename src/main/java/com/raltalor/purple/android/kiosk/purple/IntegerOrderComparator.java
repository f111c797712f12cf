/*
 * Stateless Func2 over two Integers, exposed as one shared instance. It forwards them to a
 * KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

final class IntegerOrderComparator implements rx.functions.Func2 {

    private static final IntegerOrderComparator instance = new IntegerOrderComparator();

    private IntegerOrderComparator() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func2#a(Object, Object)
     */
    @Override
    public Object call(final Object t1, final Object t2) {
        // The argument order t1, t2 is kept. Whatever the strategy method returns is passed back
        // untyped.
        return KioskSynchronizationStrategy.lambda$getSubscriptionDatabaseIssues$80((Integer) t1, (Integer) t2);
    }
}
