/*
 * Holds the current page of ZoomablePagingScrollView by row and column, and whether the visible
 * window reaches each edge of that page. The constructor registers a PageEdgeLayoutListener on the
 * scroll view, and ScrollPagingListener calls updateEdges when a drag ends.
 */
package com.raltalor.purple.storytellingengine.android.view;

class PageEdgeState {
    public boolean atBottomEdge;
    public boolean atLeftEdge;
    public boolean atRightEdge;
    public boolean atTopEdge;
    public int pageColumn;
    public int pageRow;
    final ZoomablePagingScrollView scrollView;

    PageEdgeState(ZoomablePagingScrollView scrollView) {
        this.scrollView = scrollView;
        this.pageColumn = 0;
        this.pageRow = 0;
        scrollView.addOnLayoutChangeListener(new PageEdgeLayoutListener(this, scrollView));
    }

    public void updateEdges() {
        int scrollX = this.scrollView.getScrollX();
        int scrollY = this.scrollView.getScrollY();
        int scrollViewHeight = this.scrollView.getHeight();
        int scrollViewWidth = this.scrollView.getWidth();
        // With pageWidth 1000 and pageColumn 2, scrollX 2000 counts as the left edge but 2100 does
        // not. A view 1000 wide at scrollX 2000 reaches the right edge, since 3000 <= 3000.
        this.atLeftEdge = this.pageColumn * this.scrollView.pageWidth >= scrollX;
        this.atRightEdge = (this.pageColumn + 1) * this.scrollView.pageWidth <= scrollViewWidth + scrollX;
        this.atTopEdge = this.pageRow * this.scrollView.pageHeight >= scrollY;
        this.atBottomEdge = (this.pageRow + 1) * this.scrollView.pageHeight <= scrollY + scrollViewHeight;
    }
}
