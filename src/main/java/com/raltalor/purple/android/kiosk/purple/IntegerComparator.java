package com.raltalor.purple.android.kiosk.purple;

/**
 * Two-argument function combining two Integers via lambda$getRemoteIssueIds$76; both inputs must
 * be Integer or the casts fail.
 */
final class IntegerComparator implements rx.c.k {

    private static final IntegerComparator instance = new IntegerComparator();

    private IntegerComparator() {
    }

    public static rx.c.k getInstance() {
        return instance;
    }

    /**
     * @see rx.c.k#a(Object, Object)
     */
    @Override
    public Object a(final Object t1, final Object t2) {
        return KioskSynchronizationStrategy.lambda$getRemoteIssueIds$76((Integer) t1, (Integer) t2);
    }
}
