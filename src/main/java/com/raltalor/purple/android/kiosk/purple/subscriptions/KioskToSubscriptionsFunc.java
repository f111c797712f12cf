/*
 * RxJava function tied to one KioskSubscriptionsFragment. Each incoming object is cast to Kiosk
 * and passed to the fragment's createKioskObservable, and that call's result is returned as is.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.functions.Func1;

final class KioskToSubscriptionsFunc implements Func1 {

    private final KioskSubscriptionsFragment fragment;

    private KioskToSubscriptionsFunc(final KioskSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(final KioskSubscriptionsFragment fragment) {
        return new KioskToSubscriptionsFunc(fragment);
    }

    @Override
    public Object call(final Object it) {
        // A non-null input that is not a Kiosk throws ClassCastException here.
        return fragment.createKioskObservable((Kiosk) it);
    }
}
