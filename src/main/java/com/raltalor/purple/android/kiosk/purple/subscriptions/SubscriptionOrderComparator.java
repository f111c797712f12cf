/*
 * Sort function for toSortedList that orders subscriptions by ascending sort index; for example,
 * indexes 3, 1, 2 come out as 1, 2, 3. Integer.compareTo returns 0 for equal indexes and cannot
 * overflow the way subtraction could.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionOrderComparator implements rx.functions.Func2 {

    private static final SubscriptionOrderComparator INSTANCE = new SubscriptionOrderComparator();

    private SubscriptionOrderComparator() { }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object lhsObj, Object rhsObj) {
        Subscription lhs = (Subscription) lhsObj;
        Subscription rhs = (Subscription) rhsObj;
        return Integer.valueOf(lhs.getSortIndex()).compareTo(rhs.getSortIndex());
    }
}
