/*
 * Stateless two-argument function that joins a List and a Publication into one android.support.v4
 * Pair.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.List;

final class PairCreator implements rx.functions.Func2 {

    private static final PairCreator instance = new PairCreator();

    private PairCreator() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func2#a(Object, Object)
     */
    @Override
    public Object call(final Object list, final Object publication) {
        // The list becomes first and the publication becomes second. Swapping argument order at
        // the call site would swap the pair's fields.
        return Pair.create((List) list, (Publication) publication);
    }
}
