package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

/**
 * A {@link Func1} that accepts a {@link Publication} only if its channel flag (see
 * {@link IssueUtils#isChannelPublication(Publication)}) equals the given
 * <code>filterRegularPublications</code>, i.e. <code>true</code> emits only channel publications and
 * <code>false</code> only regular ones.
 */
final class PublicationFilterFunc3 implements Func1<Publication, Boolean> {

    private final boolean filterRegularPublications;

    private PublicationFilterFunc3(boolean filterRegularPublications) {
        this.filterRegularPublications = filterRegularPublications;
    }

    public static Func1<Publication, Boolean> create(boolean filterRegularPublications) {
        return new PublicationFilterFunc3(filterRegularPublications);
    }

    @Override
    public Boolean call(Publication publication) {
        // True keeps only channel publications and false only regular ones.
        return filterRegularPublications == IssueUtils.isChannelPublication(publication);
    }
}
