/*
 * Stateless function that turns a List into an Observable, for flattening a list-valued stream
 * into its elements.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.List;

import rx.Observable;

final class ObservableFromList implements rx.functions.Func1 {

    private static final ObservableFromList instance = new ObservableFromList();

    private ObservableFromList() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object list) {
        // Items are emitted in list order, and an empty list gives an Observable that completes
        // without emitting.
        return Observable.from((List) list);
    }
}
