/*
 * Orders bookmarks by presenter, then by title, then by page position, and INSTANCE supplies one
 * shared comparator because the constructor is private. Bookmarks with a null presenter sort after
 * those that have one.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compares two bookmarks.
 */
public class BookmarkComparator implements Serializable, Comparator<Bookmark> {

    private static final long serialVersionUID = -136436752496511185L;

    public static final BookmarkComparator INSTANCE = new BookmarkComparator();

    @Override
    public int compare(Bookmark lhs, Bookmark rhs) {
        return compareBookmarks(lhs, rhs);
    }

    private BookmarkComparator() {
    }

    /**
     * Title order here is case-sensitive, so compareTitlesAndPages runs only when titles match
     * exactly. Its lowercase compare then also gives zero, which leaves position to decide.
     * Example: with the same presenter and the title "Intro" at positions 7 and 3, position 3
     * comes first.
     */
    public int compareBookmarks(final Bookmark lhs, final Bookmark rhs) {
        int comparison = compareContentPresenters(lhs, rhs);
        if (comparison == 0) {
            comparison = lhs.getTitle().compareTo(rhs.getTitle());
            if (comparison == 0) {
                return compareTitlesAndPages(lhs, rhs);
            }
        }
        return comparison;
    }

    /**
     * Example: presenter "A" against null returns -1, so "A" comes first, and two nulls tie at 0.
     */
    private int compareContentPresenters(final Bookmark lhs, final Bookmark rhs) {
        final String x = lhs.getPresenter();
        final String y = rhs.getPresenter();
        if (x == null && y != null) {
            return 1;
        }
        if (x != null && y == null) {
            return -1;
        }
        if (x == null) {
            return 0;
        }
        return lhs.getPresenter().compareTo(rhs.getPresenter());
    }

    private int compareTitlesAndPages(final Bookmark lhs, final Bookmark rhs) {
        final Integer lPage = lhs.getPosition();
        final Integer rPage = rhs.getPosition();
        final int strCompare = lhs.getTitle().toLowerCase(Locale.ENGLISH)
                .compareTo(rhs.getTitle().toLowerCase(Locale.ENGLISH));
        return strCompare == 0 ? lPage.compareTo(rPage) : strCompare;
    }
}
