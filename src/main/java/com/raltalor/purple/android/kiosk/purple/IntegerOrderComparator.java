package com.raltalor.purple.android.kiosk.purple;

/**
 * Combines two Integers via lambda$getSubscriptionDatabaseIssues$80; inputs that are not Integer
 * throw ClassCastException.
 */
final class IntegerOrderComparator implements rx.c.k {

    private static final IntegerOrderComparator instance = new IntegerOrderComparator();

    private IntegerOrderComparator() {
    }

    public static rx.c.k getInstance() {
        return instance;
    }

    /**
     * @see rx.c.k#a(Object, Object)
     */
    @Override
    public Object a(final Object t1, final Object t2) {
        return KioskSynchronizationStrategy.lambda$getSubscriptionDatabaseIssues$80((Integer) t1, (Integer) t2);
    }
}
