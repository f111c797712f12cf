package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.bundle.Content;

import rx.functions.Func1;

/**
 * Filter that lets a current page pass only if there is one; stateless, so one instance is shared.
 */
final class ContentToBundleFunction implements Func1<Content, Boolean> {

    private static final ContentToBundleFunction INSTANCE = new ContentToBundleFunction();

    private ContentToBundleFunction() {
    }

    public static Func1<Content, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Content content) {
        // Used as a filter: false drops the item, so without a current page nothing reaches
        // downstream.
        return IssuePagerPresenter.isContentAvailable(content);
    }
}
