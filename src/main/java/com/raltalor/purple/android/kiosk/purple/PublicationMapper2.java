/*
 * An RxJava flat-map function that turns each publication into an observable of its issues, in
 * list order. It keeps no state, so one shared instance is handed out.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless flat-map step that emits the issues of each publication, in the publication's order.
 */
final class PublicationMapper2 implements Func1<Publication, Observable<Issue>> {

    private static final PublicationMapper2 INSTANCE = new PublicationMapper2();

    private PublicationMapper2() {
    }

    public static PublicationMapper2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Issue> call(Publication publication) {
        // Emits each issue and then completes; an empty list completes at once.
        return Observable.from(publication.getIssues());
    }
}
