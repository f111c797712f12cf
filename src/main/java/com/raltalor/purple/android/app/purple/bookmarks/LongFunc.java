/*
 * Maps each Long emitted in an Rx chain to the result of the fragment's checkForChanges; a value
 * that is not a Long fails the cast.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Func1;

final class LongFunc implements Func1 {

    private final BookmarksFragment fragment;

    private LongFunc(final BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(final BookmarksFragment fragment) {
        return new LongFunc(fragment);
    }

    @Override
    public Object call(final Object value) {
        return this.fragment.checkForChanges((Long) value);
    }
}
