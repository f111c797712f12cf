/*
 * Records a swipe's start point with setStart. On each move it keeps the latest point and sets
 * each axis's direction relative to the start, and the isMoving methods read those directions
 * back. The mapping is the opposite of finger travel: x below the start gives RIGHT, and y below
 * the start gives BOTTOM.
 */
package com.raltalor.purple.storytellingengine.android.view;

class SwipeTracker {
    Direction horizontalDirection;
    Direction verticalDirection;
    private float endX;
    private float endY;
    final ZoomablePagingScrollView scrollView;
    private float startX;
    private float startY;

    SwipeTracker(ZoomablePagingScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setHorizontalDirection(Direction horizontalDirection) {
        this.horizontalDirection = horizontalDirection;
    }

    public void setVerticalDirection(Direction verticalDirection) {
        this.verticalDirection = verticalDirection;
    }

    public boolean isMovingRight() {
        return this.horizontalDirection == Direction.RIGHT;
    }

    public boolean isMovingLeft() {
        return this.horizontalDirection == Direction.LEFT;
    }

    public boolean isMovingUp() {
        return this.verticalDirection == Direction.TOP;
    }

    public boolean isMovingDown() {
        return this.verticalDirection == Direction.BOTTOM;
    }

    public void setStart(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    public void onMove(float x, float y) {
        this.endX = x;
        this.endY = y;
        // Starting at x 300, a move to 250 gives RIGHT and a move to 350 gives LEFT. An equal
        // coordinate keeps the previous direction, which is null before the first change.
        if (this.startX > x) {
            setHorizontalDirection(Direction.RIGHT);
        } else if (this.startX < x) {
            setHorizontalDirection(Direction.LEFT);
        }
        if (this.startY > y) {
            setVerticalDirection(Direction.BOTTOM);
        } else if (this.startY < y) {
            this.scrollView.swipeTracker.setVerticalDirection(Direction.TOP);
        }
    }
}
