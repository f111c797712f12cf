package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.bundle.Content;

import rx.functions.Func1;

/**
 * Maps a page to its page index, the key bookmarks are stored under; stateless, so one instance
 * is shared.
 */
final class ContentIdFunction implements Func1<Content, Integer> {

    private static final ContentIdFunction INSTANCE = new ContentIdFunction();

    private ContentIdFunction() {
    }

    public static Func1<Content, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer call(Content content) {
        // Gives the page index; bookmarks of the page are matched by this number.
        return content.getPageIndex();
    }
}
