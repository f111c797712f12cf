/*
 * Shared stateless Func2 that casts both arguments to Integer and returns the result of a
 * KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

final class IntegerSortComparator implements rx.functions.Func2 {

    private static final IntegerSortComparator instance = new IntegerSortComparator();

    private IntegerSortComparator() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func2#a(Object, Object)
     */
    @Override
    public Object call(final Object t1, final Object t2) {
        // The method targeted here differs from IntegerComparator's and IntegerOrderComparator's,
        // so the three cannot be swapped.
        return KioskSynchronizationStrategy.lambda$getLastIssuePublicationDate$57((Integer) t1, (Integer) t2);
    }
}
