package com.raltalor.purple.android.presenter.storytelling;

import android.view.View;

/**
 * Forwards clicks on the "proceed" button of the preview suggestion overlay to its fragment.
 */
final class StorytellingClickForwarder implements View.OnClickListener {

    /**
     * The fragment stays referenced as long as the button keeps this listener.
     */
    private final StorytellingFragment fragment;

    private StorytellingClickForwarder(StorytellingFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(StorytellingFragment fragment) {
        return new StorytellingClickForwarder(fragment);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on unchanged.
        fragment.onProceedClicked(v);
    }
}
