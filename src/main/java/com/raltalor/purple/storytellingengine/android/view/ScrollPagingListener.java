/*
 * Refreshes the scroll view's page edge flags through updateEdges each time a drag ends; the start
 * of a drag is ignored.
 */
package com.raltalor.purple.storytellingengine.android.view;

class ScrollPagingListener implements PagingListener {
    final ZoomablePagingScrollView scrollView;

    ScrollPagingListener(ZoomablePagingScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd() {
        this.scrollView.pageEdgeState.updateEdges();
    }
}
