/*
 * Despite its name, expands one issue into a stream of the subscriptions offered by its
 * publication. It is the flatMap step in the fragment's single-issue pipeline, just before the
 * per-issue filter.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.Observable;

final class IssueToPublications implements rx.functions.Func1 {

    private static final IssueToPublications INSTANCE = new IssueToPublications();

    private IssueToPublications() { }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object issueObj) {
        Issue issue = (Issue) issueObj;
        Publication publication = issue.getPublication();
        // An issue with a null publication makes this throw NullPointerException.
        return Observable.from(publication.getSubscriptions());
    }
}
