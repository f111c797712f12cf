package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

/**
 * A {@link Func1} that creates a {@link Publication} from a provided {@link ContentValues} by
 * using the {@link Publication#Publication(ContentValues)} constructor.
 */
final class PublicationFactory implements Func1<ContentValues, Publication> {

    /**
     * Stateless, so one shared instance is reused everywhere.
     */
    private static final PublicationFactory INSTANCE = new PublicationFactory();

    private PublicationFactory() {
    }

    public static Func1<ContentValues, Publication> getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new Publication for each ContentValues; nothing is cached or shared between calls.
     */
    @Override
    public Publication call(ContentValues values) {
        return new Publication(values);
    }
}
