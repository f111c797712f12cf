/*
 * Stateless singleton used by flatMap in the search pipeline; it turns the sorted list from
 * toSortedList back into an Observable that emits the items in list order.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits every element of a sorted result list.
 */
final class ResultListToObservable implements Func1 {

    private static final ResultListToObservable INSTANCE = new ResultListToObservable();

    private ResultListToObservable() {
        super();
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object list) {
        return Observable.from((List) list);
    }

}
