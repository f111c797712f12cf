package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func2;

/**
 * A {@link Func2} that compares two {@link Publication publications} by their
 * {@link Publication#getSortIndex() sort index}.
 */
final class PublicationOrderFunc implements Func2<Publication, Publication, Integer> {

    private static final PublicationOrderFunc INSTANCE = new PublicationOrderFunc();

    private PublicationOrderFunc() {
    }

    public static Func2<Publication, Publication, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer call(Publication lhs, Publication rhs) {
        // Ascending by sort index, with ties comparing as 0; compareTo avoids the overflow that
        // subtracting the indexes could cause.
        return Integer.valueOf(lhs.getSortIndex()).compareTo(rhs.getSortIndex());
    }
}
