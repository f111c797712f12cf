package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;
import rx.functions.Func1;

/**
 * Class implementing {@link Func1}, mapping a {@link Kiosk} via {@link PurpleManagerIssueVersionsFragment}
 */
final class KioskPublicationsFunction implements Func1<Kiosk, Observable<Publication>> {

    /**
     * Stateless, so one shared instance expands every kiosk into its publications.
     */
    private static final KioskPublicationsFunction INSTANCE = new KioskPublicationsFunction();

    /**
     * Private constructor
     */
    private KioskPublicationsFunction() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link KioskPublicationsFunction} instance
     * 
     * @return the only {@link KioskPublicationsFunction} instance
     */
    public static Func1<Kiosk, Observable<Publication>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Publication> call(Kiosk kiosk) {
        // Turns one kiosk into a stream of its publications through a static fragment method.
        return PurpleManagerIssueVersionsFragment.kioskToPublications(kiosk);
    }

}
