/*
 * A Runnable that stops the refresh indicator on the given layout through
 * KioskFragment.stopSwipeRefreshLayout, so the stop can be posted.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshStopRunnable implements Runnable {

    private final SwipeRefreshLayout layout;

    private SwipeRefreshStopRunnable(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(SwipeRefreshLayout layout) {
        return new SwipeRefreshStopRunnable(layout);
    }

    @Override
    public void run() {
        // The layout is captured when the runnable is created.
        KioskFragment.stopSwipeRefreshLayout(layout);
    }
}
