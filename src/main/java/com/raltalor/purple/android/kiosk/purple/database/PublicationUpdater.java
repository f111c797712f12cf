/*
 * Captures a ContentDatabase so each emitted Publication is passed to getPublicationDetails, and
 * this Func1 returns whatever that method returns.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

final class PublicationUpdater implements rx.functions.Func1 {
    private final ContentDatabase database;

    private PublicationUpdater(ContentDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(ContentDatabase database) {
        return new PublicationUpdater(database);
    }

    @Override // rx.functions.Func1
    public Object call(Object publication) {
        // The element must be a Publication, or the cast throws ClassCastException.
        return this.database.getPublicationDetails((Publication) publication);
    }
}
