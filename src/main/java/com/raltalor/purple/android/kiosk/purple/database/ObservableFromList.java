/*
 * Turns an emitted List into an Observable of its elements, the shape flatMap needs, through one
 * shared stateless instance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import java.util.List;

import rx.Observable;

final class ObservableFromList implements rx.functions.Func1 {
    private static final ObservableFromList INSTANCE = new ObservableFromList();

    private ObservableFromList() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object list) {
        // An empty list gives an Observable that completes without emitting anything.
        return Observable.from((Iterable) (List) list);
    }
}
