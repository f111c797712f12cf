/*
 * Flattens a kiosk into a stream that emits each of its publications in turn. The preview chain
 * uses it to reach the first publication.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.Observable;
import rx.functions.Func1;

final class KioskToObservableFunc implements Func1 {

    private static final KioskToObservableFunc INSTANCE = new KioskToObservableFunc();

    private KioskToObservableFunc() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable call(final Object o) {
        // If the kiosk has no publications, the stream completes without emitting anything.
        return Observable.from(((Kiosk)o).getPublications());
    }

}
