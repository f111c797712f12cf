/*
 * Forwards each layout change of the view it is registered on to
 * ZoomablePagingScrollView.onLayoutChanged, with all new and old bounds unchanged. Instances come
 * only from create, because the constructor is private.
 */
package com.raltalor.purple.storytellingengine.android.view;

import android.view.View;

final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    private final ZoomablePagingScrollView scrollView;

    private LayoutChangeHandler(ZoomablePagingScrollView scrollview) {
        this.scrollView = scrollview;
    }

    public static View.OnLayoutChangeListener create(ZoomablePagingScrollView scrollview) {
        return new LayoutChangeHandler(scrollview);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.scrollView.onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
