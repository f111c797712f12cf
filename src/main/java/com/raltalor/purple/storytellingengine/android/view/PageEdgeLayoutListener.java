package com.raltalor.purple.storytellingengine.android.view;

import android.view.View;

/**
 * Recomputes the page edge flags of a paging scroll view whenever the view is laid out again.
 */
class PageEdgeLayoutListener implements View.OnLayoutChangeListener {

    private final PageEdgeState pageEdgeState;

    private final ZoomablePagingScrollView scrollView;

    PageEdgeLayoutListener(PageEdgeState pageEdgeState, ZoomablePagingScrollView scrollView) {
        this.pageEdgeState = pageEdgeState;
        this.scrollView = scrollView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layouts of any other view this listener is added to are ignored. Only the scroll view's
        // own layout recomputes the edges.
        if (view == scrollView) {
            pageEdgeState.updateEdges();
        }
    }
}
