package com.raltalor.purple.android.app.purple.bookmarks;

import android.support.v4.util.Pair;

import java.util.List;

/**
 * Stateless, so one shared instance combines a Long and a List into a Pair.
 */
final class PairFunc implements rx.c.k {

    private static final PairFunc INSTANCE = new PairFunc();

    private PairFunc() {

    }

    public static rx.c.k getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(final Object first, final Object second) {
        return Pair.create((Long) first, (List) second);
    }
}
