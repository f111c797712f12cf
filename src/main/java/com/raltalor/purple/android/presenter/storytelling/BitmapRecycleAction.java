/*
 * Wraps one bitmap in an RxJava Action0 that, when invoked, passes it to the pager presenter's
 * static recycleBitmap helper.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.graphics.Bitmap;

import rx.functions.Action0;

/**
 * Recycles the screenshot once the bookmark was saved.
 */
final class BitmapRecycleAction implements Action0 {

    private final Bitmap bitmap;

    private BitmapRecycleAction(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the plain Action0 type, and each call makes a new action bound to its own bitmap.
     */
    public static Action0 of(Bitmap bitmap) {
        return new BitmapRecycleAction(bitmap);
    }

    @Override
    public void call() {
        IssuePagerPresenter.recycleBitmap(bitmap);
    }
}
