/*
 * Scrolls one shared content area by touch. A move past the touch slop becomes a drag, locked to
 * one axis or free, and each move scrolls by the finger's delta, clamped between 0 and the maximum
 * scroll. On release, the OverScroller either snaps to a grid of view-sized pages (paging on and
 * not zoomed in) or flings. A ScaleGestureDetector changes the zoom and requests a scroll that
 * keeps the pinch focus in place. Scroll requests are stored as pending coordinates that
 * performScroll applies, either from a posted runnable or on the next layout change. updatePage
 * writes the current page into pageEdgeState and calls updateEdges.
 */
package com.raltalor.purple.storytellingengine.android.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import javax.annotation.Nullable;

/**
 * View group that scrolls its content in two directions, optionally snaps to whole pages of its
 * own size and lets the user pinch to zoom within a range. All children share one content area
 * that starts at the top left; subclasses measure the children and report the content size.
 * At the edge of its content it leaves the gesture to its parent (e.g. a page pager).
 */
public class ZoomablePagingScrollView extends ViewGroup {

    /**
     * Size of one page, which is the size of the view itself.
     */
    int pageWidth;

    /**
     * Written on every layout change; it is zero before the first layout, so the paging code
     * checks for a positive size before dividing by it.
     */
    int pageHeight;

    /**
     * Its pageColumn and pageRow are written by snapToPage and updatePage; snapToPage reads them
     * to find the page next to the current one.
     */
    final PageEdgeState pageEdgeState;

    /**
     * Receives the touch-down point and each drag move; snapToPage asks it which way a fast swipe
     * went.
     */
    final SwipeTracker swipeTracker;

    /**
     * Drives both animated scrolls (startScroll) and flings; computeScroll reads a new position
     * from it on each frame.
     */
    private final OverScroller scroller;

    private final ScaleGestureDetector scaleDetector;

    private final int touchSlop;

    /**
     * Minimum speed for a fling; four times this value counts as a fast swipe that turns a page.
     */
    private final int minFlingVelocity;

    private final int maxFlingVelocity;

    @Nullable
    private VelocityTracker velocityTracker;

    @Nullable
    private PagingListener pagingListener;

    @Nullable
    private ZoomListener zoomListener;

    private boolean horizontalScrollEnabled;

    private boolean verticalScrollEnabled;

    private boolean pagingEnabled;

    private boolean zoomEnabled;

    private float minZoom = 1f;

    private float maxZoom = 1f;

    /**
     * A zoom above 1 allows panning on both axes even when scrolling is turned off, and it
     * disables page snapping.
     */
    private float zoom = 1f;

    private int contentWidth;

    private int contentHeight;

    /**
     * Axis a drag is locked to; NONE while dragging means free panning.
     */
    private ScrollAxis dragAxis = ScrollAxis.NONE;

    /**
     * True from startDrag until endDrag. While it is true, onInterceptTouchEvent claims every
     * event from the children.
     */
    private boolean dragging;

    private boolean zooming;

    /**
     * Stays set after onScaleEnd clears zooming, so a release that ends a pinch is not taken as a
     * tap.
     */
    private boolean pinchedSinceDown;

    /**
     * Previous finger position; each move scrolls by the difference from it.
     */
    private float lastX;

    private float lastY;

    /**
     * Touch-down point; detectDrag measures the slop from here, not from the last position.
     */
    private float downX;

    private float downY;

    /**
     * -1 means nothing is requested on that axis; performScroll keeps the current scroll on such
     * an axis.
     */
    private int pendingScrollX = -1;

    private int pendingScrollY = -1;

    private boolean pendingScrollAnimated;

    public ZoomablePagingScrollView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ZoomGestureListener());
        pageEdgeState = new PageEdgeState(this);
        swipeTracker = new SwipeTracker(this);
        // Drags are reported to a ScrollPagingListener unless setPagingListener replaces it or
        // sets null.
        pagingListener = new ScrollPagingListener(this);
        addOnLayoutChangeListener(LayoutChangeHandler.create(this));
    }

    public void setScrollingEnabled(boolean horizontal, boolean vertical) {
        this.horizontalScrollEnabled = horizontal;
        this.verticalScrollEnabled = vertical;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * Enables pinch zoom between the two factors; equal factors disable zooming.
     */
    public void setZoomRange(float minZoom, float maxZoom) {
        // The bounds are swapped when given in reverse, so setZoomRange(3, 1) gives 1 to 3 with
        // zoom enabled. The current zoom is pulled into the new range; for example, a zoom of 4
        // becomes 3.
        this.minZoom = Math.min(minZoom, maxZoom);
        this.maxZoom = Math.max(minZoom, maxZoom);
        this.zoomEnabled = this.maxZoom > this.minZoom;
        this.zoom = clamp(zoom, this.minZoom, this.maxZoom);
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoomListener(@Nullable ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public void setPagingListener(@Nullable PagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    /**
     * Sets the size of the scrolled content; called by subclasses when they measure.
     */
    protected void setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getMaxScrollX() {
        // For example, 2000 px of content in a 1080 px wide view gives 920; content narrower than
        // the view gives 0.
        return Math.max(0, contentWidth - getWidth());
    }

    public int getMaxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    private boolean canScrollX() {
        // Scrolling needs both permission (the flag, or being zoomed in) and room to scroll.
        return (horizontalScrollEnabled || zoom > 1f) && getMaxScrollX() > 0;
    }

    private boolean canScrollY() {
        return (verticalScrollEnabled || zoom > 1f) && getMaxScrollY() > 0;
    }

    /**
     * Scrolls so that the given content position is at the top left; before the first layout
     * the position is kept and applied once the size is known.
     */
    public void scrollToPosition(int x, int y, boolean animated) {
        // The request is stored first, so a later call made before the posted runnable runs
        // replaces it. Before the first layout, onLayoutChanged applies it once the size is known.
        pendingScrollX = x;
        pendingScrollY = y;
        pendingScrollAnimated = animated;
        if (isLaidOut()) {
            post(ScrollRunnable.create(this));
        }
    }

    /**
     * Applies the pending scroll position, clamped to the content.
     */
    void performScroll() {
        // Nothing is pending when both coordinates are negative, for example when a layout change
        // has already applied the request.
        if (pendingScrollX < 0 && pendingScrollY < 0) {
            return;
        }
        // For example, a pending (5000, -1) with a maximum scroll X of 920 scrolls to x 920 and
        // keeps the current y.
        int x = clamp(pendingScrollX < 0 ? getScrollX() : pendingScrollX, 0, getMaxScrollX());
        int y = clamp(pendingScrollY < 0 ? getScrollY() : pendingScrollY, 0, getMaxScrollY());
        // Cleared before scrolling, so a later layout change does not apply the same request
        // again.
        pendingScrollX = -1;
        pendingScrollY = -1;
        if (pendingScrollAnimated) {
            // Stops any fling or snap that is running, so the new scroll starts from the current
            // position.
            scroller.forceFinished(true);
            scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
            // Each frame calls computeScroll, which steps the scroller.
            postInvalidateOnAnimation();
        } else {
            scrollTo(x, y);
        }
        updatePage();
    }

    /**
     * Called for every layout of this view: the page size follows the view size, the scroll
     * position stays inside the content and a pending scroll is applied.
     */
    void onLayoutChanged(View view, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        pageWidth = right - left;
        pageHeight = bottom - top;
        if (pendingScrollX >= 0 || pendingScrollY >= 0) {
            performScroll();
        } else {
            // Content that shrinks, or a view that grows, can leave the scroll position past the
            // new maximum. For example, scrollX 900 with a new maximum of 600 moves to 600.
            int x = clamp(getScrollX(), 0, getMaxScrollX());
            int y = clamp(getScrollY(), 0, getMaxScrollY());
            if (x != getScrollX() || y != getScrollY()) {
                scrollTo(x, y);
            }
        }
        updatePage();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!canScrollX()) {
            return false;
        }
        // A negative direction means toward the start of the content.
        return direction < 0 ? getScrollX() > 0 : getScrollX() < getMaxScrollX();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!canScrollY()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < getMaxScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The scale detector sees the events even while a child owns the gesture, so a pinch that
        // starts over a child is still recognised and then taken over.
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            if (zooming) {
                return true;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                swipeTracker.setStart(downX, downY);
                dragging = false;
                pinchedSinceDown = false;
                // A touch stops a fling and takes over the content at once.
                if (!scroller.isFinished()) {
                    // A touch during a fling takes the gesture at once: the drag is free when both
                    // axes can scroll, and otherwise it is locked to one axis.
                    scroller.abortAnimation();
                    startDrag(canScrollX() && canScrollY() ? ScrollAxis.NONE
                            : (canScrollX() ? ScrollAxis.HORIZONTAL : ScrollAxis.VERTICAL));
                    return true;
                }
                // Otherwise the down goes to the child, and the view takes the gesture only once a
                // move passes the slop.
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || detectDrag(event.getX(), event.getY());
            default:
                // Up, cancel and pointer events are taken only in the middle of a drag.
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                swipeTracker.setStart(downX, downY);
                pinchedSinceDown = false;
                scroller.abortAnimation();
                // The gesture is claimed only if this view can scroll, zoom or be clicked;
                // otherwise the down goes back to the parent.
                return canScrollX() || canScrollY() || zoomEnabled || isClickable();
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // During a pinch only the last position is updated, so panning after the pinch
                // does not jump by the distance the fingers moved.
                if (zooming) {
                    lastX = x;
                    lastY = y;
                    return true;
                }
                // Until the slop is passed, moves are consumed without scrolling.
                if (!dragging && !detectDrag(x, y)) {
                    return true;
                }
                swipeTracker.onMove(x, y);
                // The content moves with the finger: lastX 300 and x 280 give dx 20, so scrollX
                // grows by 20. The axis a drag is locked away from gets 0.
                int dx = canScrollX() && dragAxis != ScrollAxis.VERTICAL ? Math.round(lastX - x) : 0;
                int dy = canScrollY() && dragAxis != ScrollAxis.HORIZONTAL ? Math.round(lastY - y) : 0;
                lastX = x;
                lastY = y;
                scrollTo(clamp(getScrollX() + dx, 0, getMaxScrollX()), clamp(getScrollY() + dy, 0, getMaxScrollY()));
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A touch that never became a drag or a pinch is a tap on the view.
                boolean tap = !dragging && !zooming && !pinchedSinceDown;
                // The velocity is in pixels per second (units of 1000 ms), capped at
                // maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated because a finger moving right gives a positive velocity while the scroll
                // moves toward a smaller scrollX. endDrag also recycles the tracker.
                endDrag(-velocityTracker.getXVelocity(), -velocityTracker.getYVelocity());
                if (tap && isClickable()) {
                    performClick();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag with no fling, but paging still snaps to a page.
                endDrag(0, 0);
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a drag once the finger has moved past the touch slop along an axis this view can
     * scroll in that direction; at the content edge the gesture is left to the parent.
     */
    private boolean detectDrag(float x, float y) {
        float dx = x - downX;
        float dy = y - downY;
        // The larger movement picks the axis; when both are equal, the movement counts as
        // vertical.
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        // A finger moving left (dx < 0) scrolls forward (+1). At the content edge this is false,
        // so the parent can take the gesture.
        if (horizontal && Math.abs(dx) > touchSlop && canScrollHorizontally(dx < 0 ? 1 : -1)) {
            startDrag(canScrollY() ? ScrollAxis.NONE : ScrollAxis.HORIZONTAL);
        } else if (!horizontal && Math.abs(dy) > touchSlop && canScrollVertically(dy < 0 ? 1 : -1)) {
            startDrag(canScrollX() ? ScrollAxis.NONE : ScrollAxis.VERTICAL);
        } else {
            return false;
        }
        // Restarting from the current point means the first scroll step does not jump by the slop
        // distance.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Starts dragging locked to one axis, or free in both directions for NONE.
     */
    private void startDrag(ScrollAxis axis) {
        dragging = true;
        dragAxis = axis;
        // Keeps the parent, for example a pager, from taking the gesture for the rest of this
        // drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (pagingListener != null) {
            pagingListener.onDragStart();
        }
    }

    private void endDrag(float velocityX, float velocityY) {
        // The state and the tracker are cleared for every gesture, but only a real drag goes on to
        // snap or fling.
        boolean wasDragging = dragging;
        dragging = false;
        dragAxis = ScrollAxis.NONE;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (!wasDragging) {
            return;
        }
        // Snapping needs paging on, no zoom-in and a known page size; otherwise a fling starts if
        // either velocity is above the minimum.
        if (pagingEnabled && zoom <= 1f && pageWidth > 0 && pageHeight > 0) {
            snapToPage(velocityX, velocityY);
        } else if (Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity) {
            // An axis that cannot scroll gets zero velocity, and the fling is bounded to 0 through
            // the maximum scroll.
            scroller.fling(getScrollX(), getScrollY(),
                    canScrollX() ? (int) velocityX : 0, canScrollY() ? (int) velocityY : 0,
                    0, getMaxScrollX(), 0, getMaxScrollY());
            postInvalidateOnAnimation();
        }
        if (pagingListener != null) {
            pagingListener.onDragEnd();
        }
    }

    /**
     * Settles on the page under the middle of the view, or on the next page in the swipe
     * direction after a fast swipe.
     */
    private void snapToPage(float velocityX, float velocityY) {
        // Picks the nearest page: scrollX 1500 with 1000 px pages gives 1.5, which rounds to
        // column 2.
        int column = Math.round(getScrollX() / (float) pageWidth);
        int row = Math.round(getScrollY() / (float) pageHeight);
        // After a fast swipe the target is the page next to the recorded one in the swipe
        // direction, so a short, quick swipe still turns one page; if the tracker reports no
        // direction, the rounded page is kept.
        if (Math.abs(velocityX) > minFlingVelocity * 4) {
            column = swipeTracker.isMovingRight() ? pageEdgeState.pageColumn + 1
                    : swipeTracker.isMovingLeft() ? pageEdgeState.pageColumn - 1 : column;
        }
        if (Math.abs(velocityY) > minFlingVelocity * 4) {
            row = swipeTracker.isMovingDown() ? pageEdgeState.pageRow + 1
                    : swipeTracker.isMovingUp() ? pageEdgeState.pageRow - 1 : row;
        }
        // The last page can be partial: with 2500 px of content and 1000 px pages the maximum is
        // 1500, so column 2 (2000) becomes 1500.
        int x = clamp(column * pageWidth, 0, getMaxScrollX());
        int y = clamp(row * pageHeight, 0, getMaxScrollY());
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        // The page is derived from the clamped target by integer division, so 1500 / 1000 records
        // column 1.
        pageEdgeState.pageColumn = pageWidth > 0 ? x / pageWidth : 0;
        pageEdgeState.pageRow = pageHeight > 0 ? y / pageHeight : 0;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its clamped position and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX(), 0, getMaxScrollX()), clamp(scroller.getCurrY(), 0, getMaxScrollY()));
            postInvalidateOnAnimation();
        } else {
            // computeScroll runs on every draw, so the page is also refreshed when nothing is
            // animating.
            updatePage();
        }
    }

    private void updatePage() {
        // During a paging drag the page stays at the one the drag started from, which snapToPage
        // needs to find the next page. Integer division floors, so scrollX 1999 with 1000 px pages
        // is column 0.
        if (pageWidth > 0 && pageHeight > 0 && (!pagingEnabled || !dragging)) {
            pageEdgeState.pageColumn = getScrollX() / pageWidth;
            pageEdgeState.pageRow = getScrollY() / pageHeight;
        }
        // updateEdges runs even before the page size is known.
        pageEdgeState.updateEdges();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        awakenScrollBars();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // The range is never smaller than the view. With the extent equal to the width, content of
        // 3000 px in a 1000 px view gives a thumb a third of the track.
        return Math.max(contentWidth, getWidth());
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Every child is placed at the top left at its measured size; scrolling shifts the
                // drawing rather than the child positions.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Delays the pressed state of children while this view can scroll, so a touch that becomes
        // a drag does not first show a press.
        return canScrollX() || canScrollY();
    }

    private static int clamp(int value, int min, int max) {
        // When max is below min, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Receives zoom changes; the focus is the pinch centre in view coordinates.
     */
    public interface ZoomListener {

        void onZoomChanged(ZoomablePagingScrollView view, float zoom, float focusX, float focusY);
    }

    /**
     * Turns pinch gestures into zoom factors within the range and keeps the content point under
     * the fingers in place.
     */
    private final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning false tells the detector not to report any scale for this pinch.
            if (!zoomEnabled) {
                return false;
            }
            zooming = true;
            pinchedSinceDown = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // For example, zoom 1.5 and a scale factor of 1.2 give 1.8, which is clamped to 1.6
            // when that is the maximum.
            float newZoom = clamp(zoom * detector.getScaleFactor(), minZoom, maxZoom);
            if (newZoom != zoom) {
                // Scales the focused content point and subtracts the focus again: scrollX 100,
                // focus 200 and factor 2 give (100 + 200) * 2 - 200 = 400.
                float factor = newZoom / zoom;
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                // The content point under the focus stays under the focus.
                int scrollX = Math.round((getScrollX() + focusX) * factor - focusX);
                int scrollY = Math.round((getScrollY() + focusY) * factor - focusY);
                // The zoom is assigned before the listener is called, so getZoom already returns
                // the new value inside the callback.
                zoom = newZoom;
                if (zoomListener != null) {
                    zoomListener.onZoomChanged(ZoomablePagingScrollView.this, zoom, focusX, focusY);
                }
                // Negative positions are raised to 0 here; the upper bound is left to the clamp in
                // performScroll.
                scrollToPosition(Math.max(0, scrollX), Math.max(0, scrollY), false);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // pinchedSinceDown stays set until the next touch-down.
            zooming = false;
        }
    }
}
