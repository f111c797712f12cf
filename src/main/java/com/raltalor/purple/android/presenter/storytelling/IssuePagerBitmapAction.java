package com.raltalor.purple.android.presenter.storytelling;

import android.graphics.Bitmap;

import rx.functions.Action0;

/**
 * Adds or removes the bookmark of the current page, in the background, with the given screenshot.
 */
final class IssuePagerBitmapAction implements Action0 {

    private final IssuePagerPresenter presenter;

    private final Bitmap thumbnail;

    private IssuePagerBitmapAction(IssuePagerPresenter presenter, Bitmap thumbnail) {
        this.presenter = presenter;
        this.thumbnail = thumbnail;
    }

    /**
     * Each call of the returned action saves the bookmark with this same bitmap. The bitmap
     * reference is held as given, not copied.
     */
    public static Action0 of(IssuePagerPresenter presenter, Bitmap thumbnail) {
        return new IssuePagerBitmapAction(presenter, thumbnail);
    }

    @Override
    public void call() {
        presenter.saveBookmark(thumbnail);
    }
}
