/*
 * Expands a kiosk into a stream of its publications. It is the first flatMap step of the
 * fragment's all-publications query, followed by PublicationToIssues.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.Observable;

final class KioskToPublications implements rx.functions.Func1 {

    private static final KioskToPublications INSTANCE = new KioskToPublications();

    private KioskToPublications() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object kioskObj) {
        Kiosk kiosk = (Kiosk) kioskObj;
        return Observable.from(kiosk.getPublications());
    }
}
