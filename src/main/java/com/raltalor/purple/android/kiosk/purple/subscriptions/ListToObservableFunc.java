/*
 * Stateless singleton RxJava function that turns a List into an Observable emitting its elements
 * one by one in list order, so a stream of lists can be flattened into items.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableFunc implements Func1 {

    private static final ListToObservableFunc INSTANCE =
            new ListToObservableFunc();

    private ListToObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object it) {
        return Observable.from((List) it);
    }
}
