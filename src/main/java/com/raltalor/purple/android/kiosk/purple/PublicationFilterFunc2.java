/*
 * Binds a set so that each Publication passed in is checked by
 * KioskSynchronizationStrategy.filterPublication against it. The set is held by reference and read
 * on every call, so its contents at call time decide the result.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.Set;

import rx.functions.Func1;

final class PublicationFilterFunc2 implements Func1 {

    private final Set publications;

    private PublicationFilterFunc2(final Set publications) {
        this.publications = publications;
    }

    public static Func1 create(final Set publications) {
        final PublicationFilterFunc2 instance = new PublicationFilterFunc2(publications);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return KioskSynchronizationStrategy.filterPublication(publications, (Publication) o);
    }
}
