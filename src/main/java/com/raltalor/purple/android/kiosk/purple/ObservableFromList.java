package com.raltalor.purple.android.kiosk.purple;

import java.util.List;

import rx.Observable;

/**
 * Turns a List into an Observable that emits its elements in list order; an empty list gives an
 * Observable that completes at once.
 */
final class ObservableFromList implements rx.c.j {

    private static final ObservableFromList instance = new ObservableFromList();

    private ObservableFromList() {
    }

    public static rx.c.j getInstance() {
        return instance;
    }

    /**
     * @see rx.c.j#call(Object)
     */
    @Override
    public Object call(final Object list) {
        return Observable.from((List) list);
    }
}
