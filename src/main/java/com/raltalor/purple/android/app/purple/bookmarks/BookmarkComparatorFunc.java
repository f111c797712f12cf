package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

/**
 * Lets a BookmarkComparator serve as a two-argument Rx function; both arguments must be Bookmarks
 * or the cast fails.
 */
final class BookmarkComparatorFunc implements rx.c.k {

    private final BookmarkComparator fragment;

    private BookmarkComparatorFunc(BookmarkComparator fragment) {
        this.fragment = fragment;
    }

    public static rx.c.k create(final BookmarkComparator fragment) {
        return new BookmarkComparatorFunc(fragment);
    }

    @Override
    public Object a(final Object first, final Object second) {
        return this.fragment.compareBookmarks((Bookmark) first, (Bookmark) second);
    }
}
