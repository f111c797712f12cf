/*
 * Despite its name, expands a publication into a stream of its subscriptions. It follows
 * KioskToPublications in the fragment's all-publications query, so one kiosk yields every
 * publication's subscriptions.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;

final class PublicationToIssues implements rx.functions.Func1 {

    private static final PublicationToIssues INSTANCE = new PublicationToIssues();

    private PublicationToIssues() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object publicationObj) {
        Publication publication = (Publication) publicationObj;
        return Observable.from(publication.getSubscriptions());
    }
}
