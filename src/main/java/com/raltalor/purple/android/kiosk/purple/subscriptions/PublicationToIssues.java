package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;

final class PublicationToIssues implements rx.c.j {

    private static final PublicationToIssues INSTANCE = new PublicationToIssues();

    private PublicationToIssues() { }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object publicationObj) {
        Publication publication = (Publication) publicationObj;
        // Emits every subscription of one publication, so repeats may occur across publications.
        return Observable.from(publication.getSubscriptions());
    }
}
