/*
 * A Runnable that starts the refresh indicator on the given layout through
 * KioskFragment.startSwipeRefreshLayout, so the start can be posted.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshStartRunnable implements Runnable {

    private final SwipeRefreshLayout layout;

    private SwipeRefreshStartRunnable(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(SwipeRefreshLayout layout) {
        return new SwipeRefreshStartRunnable(layout);
    }

    @Override
    public void run() {
        // The layout is captured when the runnable is created.
        KioskFragment.startSwipeRefreshLayout(layout);
    }
}
