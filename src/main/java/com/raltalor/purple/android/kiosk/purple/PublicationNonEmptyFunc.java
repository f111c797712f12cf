package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

/**
 * A {@link Func1} that accepts only publications whose {@link Publication#getIssues()} is not empty.
 */
final class PublicationNonEmptyFunc implements Func1<Publication, Boolean> {

    private static final PublicationNonEmptyFunc INSTANCE = new PublicationNonEmptyFunc();

    private PublicationNonEmptyFunc() {
    }

    public static Func1<Publication, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Publication publication) {
        // A null issue list throws NullPointerException here.
        return !publication.getIssues().isEmpty();
    }

}
