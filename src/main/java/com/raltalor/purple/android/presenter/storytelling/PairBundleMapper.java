/*
 * Adapts the presenter's bookmark lookup to an Rx mapping step. Each (issue id, page index) pair
 * goes unchanged to the presenter's loadBookmarks, and the list it returns is the emitted value.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.List;

import rx.functions.Func1;

/**
 * Loads the bookmarks of an (issue id, page index) pair.
 */
final class PairBundleMapper implements Func1<Pair<String, Integer>, List<Bookmark>> {

    private final IssuePagerPresenter presenter;

    private PairBundleMapper(IssuePagerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1<Pair<String, Integer>, List<Bookmark>> of(IssuePagerPresenter presenter) {
        return new PairBundleMapper(presenter);
    }

    @Override
    public List<Bookmark> call(Pair<String, Integer> page) {
        // The pair is not unpacked here; the presenter reads both parts itself.
        return presenter.loadBookmarks(page);
    }
}
