/*
 * Maps each Integer in a stream through a KioskSynchronizationStrategy static method, with a
 * Publication fixed at creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class PublicationIssueIdFunction implements rx.functions.Func1 {

    private final Publication publication;

    private PublicationIssueIdFunction(final Publication publication) {
        this.publication = publication;
    }

    public static rx.functions.Func1 create(final Publication publication) {
        return new PublicationIssueIdFunction(publication);
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object integer) {
        // The argument order is publication then the cast Integer. A non-Integer element throws
        // ClassCastException here.
        return KioskSynchronizationStrategy.lambda$updatePublicationIssueId$73(publication, (Integer) integer);
    }
}
