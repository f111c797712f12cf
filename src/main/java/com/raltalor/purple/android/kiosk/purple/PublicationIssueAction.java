/*
 * Side-effect action that forwards each Issue, with one Publication captured at creation, to a
 * KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Action1;

final class PublicationIssueAction implements Action1 {

    private final Publication publication;

    private PublicationIssueAction(final Publication publication) {
        this.publication = publication;
    }

    public static Action1 create(final Publication publication) {
        return new PublicationIssueAction(publication);
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(final Object issue) {
        // Publication first, cast Issue second. The same Publication object is used for every
        // element, so anything done to it accumulates across the stream.
        KioskSynchronizationStrategy.lambda$removeIssues$72(publication, (Issue) issue);
    }
}
