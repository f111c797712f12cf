package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;
import rx.functions.Func1;

/**
 * Class implementing {@link Func1}, mapping a {@link Publication} via {@link PurpleManagerIssueVersionsFragment}
 */
final class IssueVersionsPublicationFunction implements Func1<Publication, Observable<Issue>> {

    /**
     * Stateless single instance that expands publications into their issues.
     */
    private static final IssueVersionsPublicationFunction INSTANCE = new IssueVersionsPublicationFunction();

    /**
     * Private constructor
     */
    private IssueVersionsPublicationFunction() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link IssueVersionsPublicationFunction} instance
     * 
     * @return the only {@link IssueVersionsPublicationFunction} instance
     */
    public static Func1<Publication, Observable<Issue>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Issue> call(Publication publication) {
        // Delegates to a static fragment method; the returned observable decides how many issues
        // follow.
        return PurpleManagerIssueVersionsFragment.getPublicationIssues(publication);
    }

}
