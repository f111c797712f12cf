/*
 * Acts as the flatMap step of getPublications. For each publication read from the database it
 * returns getPublicationDetails, which zips the publication's issues, subscriptions and properties
 * onto it, so one row triggers three further queries.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;
import rx.functions.Func1;

final class PublicationDetailsLoader implements Func1<Publication, Observable<Publication>> {

    private final ContentDatabase database;

    private PublicationDetailsLoader(final ContentDatabase database) {
        this.database = database;
    }

    public static Func1 create(final ContentDatabase database) {
        return new PublicationDetailsLoader(database);
    }

    @Override
    public Observable<Publication> call(final Publication publication) {
        return database.getPublicationDetails(publication);
    }

}
