package com.raltalor.purple.android.app.purple;

import android.support.v4.util.Pair;

/**
 * Stateless two-argument function that pairs an existing Pair with an Integer, producing a nested
 * pair.
 */
final class PairCreator implements rx.c.k
{
    private static final PairCreator INSTANCE = new PairCreator();

    private PairCreator()
    {
    }

    public static rx.c.k getInstance()
    {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object a(Object pairO, Object delta)
    {
        final Pair pair = (Pair) pairO;
        // Fails with ClassCastException when delta is not an Integer or pairO is not a Pair.
        return Pair.create(pair, (Integer) delta);
    }
}
