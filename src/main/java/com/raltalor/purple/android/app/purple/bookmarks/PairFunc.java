/*
 * Shared stateless two-argument Rx function that pairs a Long with a List into a support-library
 * Pair; arguments of the wrong type fail the casts.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.support.v4.util.Pair;

import java.util.List;

final class PairFunc implements rx.functions.Func2 {

    private static final PairFunc INSTANCE = new PairFunc();

    private PairFunc() {

    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object first, final Object second) {
        return Pair.create((Long) first, (List) second);
    }
}
