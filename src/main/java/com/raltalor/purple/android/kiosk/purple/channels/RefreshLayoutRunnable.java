/*
 * Runnable that switches the swipe refresh spinner on when run. It only ever sets refreshing to
 * true and never turns it off.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshLayoutRunnable implements Runnable {

    private final SwipeRefreshLayout layout;

    private RefreshLayoutRunnable(final SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(final SwipeRefreshLayout layout) {
        return new RefreshLayoutRunnable(layout);
    }

    @Override
    public void run() {
        layout.setRefreshing(true);
    }
}
