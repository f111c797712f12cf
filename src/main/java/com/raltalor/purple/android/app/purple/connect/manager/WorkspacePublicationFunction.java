package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;
import rx.functions.Func1;

/**
 * Class implementing {@link Func1}, mapping a {@link Publication} via {@link PurpleManagerWorkspaceFragment}
 */
final class WorkspacePublicationFunction implements Func1<Publication, Observable<Issue>> {

    /**
     * Stateless, so a single shared instance is reused by every chain that maps publications.
     */
    private static final WorkspacePublicationFunction INSTANCE = new WorkspacePublicationFunction();

    /**
     * Private constructor
     */
    private WorkspacePublicationFunction() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link WorkspacePublicationFunction} instance
     * 
     * @return the only {@link WorkspacePublicationFunction} instance
     */
    public static Func1<Publication, Observable<Issue>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Issue> call(Publication publication) {
        // Delegates to a static fragment method; the returned observable decides how many issues
        // follow and on which thread.
        return PurpleManagerWorkspaceFragment.getPublicationIssues(publication);
    }

}
