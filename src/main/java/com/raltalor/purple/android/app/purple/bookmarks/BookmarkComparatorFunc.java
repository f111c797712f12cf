/*
 * Adapts a BookmarkComparator to RxJava's untyped Func2, so a two-argument Rx operator can order
 * bookmarks by passing each pair to compareBookmarks.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

final class BookmarkComparatorFunc implements rx.functions.Func2 {

    private final BookmarkComparator fragment;

    private BookmarkComparatorFunc(BookmarkComparator fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func2 create(final BookmarkComparator fragment) {
        return new BookmarkComparatorFunc(fragment);
    }

    @Override
    public Object call(final Object first, final Object second) {
        // Both arguments are cast to Bookmark, so any other element type fails with
        // ClassCastException.
        return this.fragment.compareBookmarks((Bookmark) first, (Bookmark) second);
    }
}
