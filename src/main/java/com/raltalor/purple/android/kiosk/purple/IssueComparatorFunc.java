/*
 * An Rx Func2 that adapts a raw Comparator into a function that compares two Issue objects and
 * returns the result boxed.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import java.util.Comparator;

import rx.functions.Func2;

final class IssueComparatorFunc implements Func2 {

    private final Comparator comparator;

    private IssueComparatorFunc(Comparator comparator) {
        this.comparator = comparator;
    }

    @SuppressWarnings("unchecked")
    public static Func2 create(Comparator comparator) {
        return new IssueComparatorFunc(comparator);
    }

    @Override
    public Object call(Object object1, Object object2) {
        // Both arguments are cast to Issue, so any other type throws ClassCastException. The
        // result is the comparator's negative, zero or positive int.
        return comparator.compare((Issue) object1, (Issue) object2);
    }
}
