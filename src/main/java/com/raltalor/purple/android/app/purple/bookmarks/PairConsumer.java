/*
 * Delivers each Pair emitted by an Rx chain to the fragment's onBookmarksLoaded; the untyped
 * argument is cast to Pair without checking its contents.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.support.v4.util.Pair;

import rx.functions.Action1;

final class PairConsumer implements Action1 {

    private final BookmarksFragment fragment;

    private PairConsumer(final BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final BookmarksFragment fragment) {
        return new PairConsumer(fragment);
    }

    @Override
    public void call(final Object result) {
        this.fragment.onBookmarksLoaded((Pair) result);
    }
}
