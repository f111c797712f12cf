/*
 * RecyclerView that also reports upward scrolling as possible while its first child is pulled
 * above the top edge. Its helpers ask a LinearLayoutManager, or a subclass such as
 * GridLayoutManager, about the first visible item.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class KioskIssuesRecyclerView extends RecyclerView {

    public KioskIssuesRecyclerView(Context context) {
        this(context, null);
    }

    public KioskIssuesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KioskIssuesRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean result;
        // Any direction below 1, 0 included, takes this branch. Example: super reports no
        // scrolling but the first child's top is -20, so true is returned.
        if (direction < 1) {
            boolean canScroll = super.canScrollVertically(direction);
            View child = getChildAt(0);
            boolean canScrollOffset = child != null && child.getTop() < 0;
            if (canScroll || !canScrollOffset) {
                result = canScroll;
            } else {
                result = true;
            }
        } else {
            result = super.canScrollVertically(direction);
        }
        return result;
    }

    public int getFirstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        // Stays -1 when the layout manager is not a LinearLayoutManager.
        int position = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return position;
    }

    public boolean isFirstItemCompletelyVisible() {
        LayoutManager layoutManager = getLayoutManager();
        boolean visible = false;
        if (layoutManager instanceof LinearLayoutManager) {
            // Adapter position 0 must be the first completely visible item; false without a
            // LinearLayoutManager.
            visible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
        }
        return visible;
    }
}
