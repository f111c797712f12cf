package com.raltalor.purple.android.kiosk.purple;

/**
 * Combines two Integers via lambda$getLastIssuePublicationDate$57; a stateless, shared instance.
 */
final class IntegerSortComparator implements rx.c.k {

    private static final IntegerSortComparator instance = new IntegerSortComparator();

    private IntegerSortComparator() {
    }

    public static rx.c.k getInstance() {
        return instance;
    }

    /**
     * @see rx.c.k#a(Object, Object)
     */
    @Override
    public Object a(final Object t1, final Object t2) {
        return KioskSynchronizationStrategy.lambda$getLastIssuePublicationDate$57((Integer) t1, (Integer) t2);
    }
}
