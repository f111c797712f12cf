/*
 * Wraps one call to the feed fragment's updateRefreshState, with the layout and flag fixed at
 * creation, so the update can be run later by whatever receives the Runnable. Each run repeats the
 * same call with the same values.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.support.v4.widget.SwipeRefreshLayout;

final class FeedRefreshRunnable implements Runnable {

    private final KioskChannelFeedFragment fragment;

    private final SwipeRefreshLayout layout;

    private final boolean refreshing;

    private FeedRefreshRunnable(final KioskChannelFeedFragment fragment, final SwipeRefreshLayout layout, final boolean refreshing) {
        this.fragment = fragment;
        this.layout = layout;
        this.refreshing = refreshing;
    }

    public static Runnable create(final KioskChannelFeedFragment fragment, final SwipeRefreshLayout layout, final boolean refreshing) {
        return new FeedRefreshRunnable(fragment, layout, refreshing);
    }

    @Override
    public void run() {
        fragment.updateRefreshState(layout, refreshing);
    }
}
