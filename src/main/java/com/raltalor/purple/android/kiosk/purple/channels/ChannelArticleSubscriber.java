/*
 * Otto bus listener that forwards every ChannelArticleEvent it receives to the owning feed
 * fragment's onChannelEvent. It receives events only while it is registered on a bus.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import com.squareup.otto.Subscribe;

final class ChannelArticleSubscriber {

    private final KioskChannelFeedFragment fragment;

    ChannelArticleSubscriber(final KioskChannelFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onOpenChannelArticle(final ChannelArticleEvent event) {
        fragment.onChannelEvent(event);
    }
}
