/*
 * Lets the tutorial report completion to the feed fragment: onTutorialFinished calls the
 * fragment's method of the same name. The fragment stays strongly referenced for as long as the
 * listener is kept.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import com.raltalor.purple.android.kiosk.purple.tutorial.TutorialListener;

final class FeedTutorialListener implements TutorialListener {

    private final KioskChannelFeedFragment fragment;

    private FeedTutorialListener(final KioskChannelFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static TutorialListener create(final KioskChannelFeedFragment fragment) {
        return new FeedTutorialListener(fragment);
    }

    @Override
    public void onTutorialFinished() {
        fragment.onTutorialFinished();
    }
}
