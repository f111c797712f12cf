// Replacement written for this project: the RecyclerView-based TwoWayView (org.lucasr.twowayview core/layouts) is not served by any registry.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the lane layout managers: the direction the list scrolls in.
 */
public abstract class TwoWayLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Direction of scrolling; this replacement lays out vertical lists only.
     */
    public enum Orientation {
        /**
         * The library's enum also has HORIZONTAL.
         */
        VERTICAL
    }

    private final Orientation orientation;

    protected TwoWayLayoutManager(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == Orientation.VERTICAL;
    }
}
