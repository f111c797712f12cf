package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.List;

import rx.functions.Action1;

/**
 * Shows the add or remove bookmark icon for the bookmarks loaded for the current page.
 */
final class ListAction implements Action1<List<Bookmark>> {

    private final IssuePagerView view;

    private ListAction(IssuePagerView view) {
        this.view = view;
    }

    public static Action1<List<Bookmark>> of(IssuePagerView view) {
        return new ListAction(view);
    }

    @Override
    public void call(List<Bookmark> bookmarks) {
        // The icon for each list, including an empty one, is chosen by updateBookmarkIcon; this
        // action only forwards the list.
        IssuePagerPresenter.updateBookmarkIcon(view, bookmarks);
    }
}
