/*
 * A stateless, shared RxJava Func2 that nests its two inputs in a new Pair, with the incoming Pair
 * first and the Integer delta second.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.util.Pair;

final class PairCreator implements rx.functions.Func2
{
    private static final PairCreator INSTANCE = new PairCreator();

    private PairCreator()
    {
    }

    public static rx.functions.Func2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object pairO, Object delta)
    {
        final Pair pair = (Pair) pairO;
        // A delta that is not an Integer throws a ClassCastException at this cast.
        return Pair.create(pair, (Integer) delta);
    }
}
