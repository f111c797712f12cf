/*
 * Shared stateless Func1 that maps each emitted Publication to the result of
 * PurpleKioskContext.mapToIssue, for an RxJava map step; other input types fail the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationMapperFunction implements Func1 {

    private static final PublicationMapperFunction INSTANCE = new PublicationMapperFunction();

    private PublicationMapperFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return PurpleKioskContext.mapToIssue((Publication)o);
    }
}
