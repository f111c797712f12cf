/*
 * An RxJava Action1 that casts each item it receives to a Pair and passes it to
 * clearDynamicEntries on the fragment given to create.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.util.Pair;

import rx.functions.Action1;

final class PairConsumer implements Action1
{
    private final AppMenuFragment fragment;

    private PairConsumer(final AppMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    public static Action1 create(final AppMenuFragment fragment)
    {
        return new PairConsumer(fragment);
    }

    @Override
    public void call(final Object pairO)
    {
        // An item that is not a Pair throws a ClassCastException here.
        final Pair pair = (Pair) pairO;
        fragment.clearDynamicEntries(pair);
    }
}
