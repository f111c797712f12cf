// Replacement written for this project: the RecyclerView-based TwoWayView (org.lucasr.twowayview core/layouts) is not served by any registry.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.lucasr.twowayview.TwoWayLayoutManager;

/**
 * Staggered grid of equal-width columns (lanes) in a vertical list. Each item takes as many
 * adjacent lanes as its {@link LayoutParams#span} says (at most all of them) and is put where
 * those lanes end highest, leftmost first, so items of different heights fill the gaps.
 * <p>
 * Every item is laid out on each layout pass and scrolling moves the laid-out items; meant for
 * the short lists of a channel feed.
 */
public class StaggeredGridLayoutManager extends TwoWayLayoutManager {

    private final int laneCount;

    /** How far the content is scrolled up, in pixels. */
    private int scrollOffset;

    /** Height of all items laid out, in pixels. */
    private int contentHeight;

    /**
     * @param orientation direction of scrolling
     * @param numColumns  lanes across the list
     * @param numRows     lanes along the list; not used by a vertical list
     */
    public StaggeredGridLayoutManager(Orientation orientation, int numColumns, int numRows) {
        super(orientation);
        this.laneCount = Math.max(1, numColumns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is laid out on each pass and off-screen views are never recycled, unlike the
        // library, which fills only the visible part.
        detachAndScrapAttachedViews(recycler);
        final int itemCount = state.getItemCount();
        if (itemCount == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        final int left = getPaddingLeft();
        final int laneWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()) / laneCount;
        final int[] laneBottoms = new int[laneCount];
        for (int position = 0; position < itemCount; position++) {
            final View child = recycler.getViewForPosition(position);
            addView(child);
            final int span = Math.max(1, Math.min(laneCount, spanOf(child)));
            // The run of lanes whose lowest end is highest; the leftmost one on a tie.
            int bestLane = 0;
            int bestTop = Integer.MAX_VALUE;
            for (int lane = 0; lane + span <= laneCount; lane++) {
                int top = 0;
                for (int i = lane; i < lane + span; i++) {
                    top = Math.max(top, laneBottoms[i]);
                }
                if (top < bestTop) {
                    bestTop = top;
                    bestLane = lane;
                }
            }
            measureInLanes(child, laneWidth * span);
            final int height = getDecoratedMeasuredHeight(child);
            final int childLeft = left + bestLane * laneWidth;
            final int childTop = getPaddingTop() + bestTop;
            layoutDecorated(child, childLeft, childTop, childLeft + getDecoratedMeasuredWidth(child), childTop + height);
            for (int i = bestLane; i < bestLane + span; i++) {
                laneBottoms[i] = bestTop + height;
            }
        }
        contentHeight = 0;
        for (int bottom : laneBottoms) {
            contentHeight = Math.max(contentHeight, bottom);
        }
        // Keep the scroll position within the new content, then move the items there.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This only shifts the laid-out views; the library adds and recycles views while
        // scrolling.
        final int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        final int delta = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-delta);
        return delta;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return visibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(contentHeight, visibleHeight());
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - visibleHeight());
    }

    private static int spanOf(View child) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).span : 1;
    }

    private void measureInLanes(View child, int width) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int horizontalMargins = lp.leftMargin + lp.rightMargin;
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalMargins), View.MeasureSpec.EXACTLY);
        final int heightSpec = getChildMeasureSpec(getHeight(), View.MeasureSpec.UNSPECIFIED,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, true);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Layout parameters of an item: how many lanes it spans (1 unless set).
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        /** Number of adjacent lanes the item takes. */
        public int span = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }
}
