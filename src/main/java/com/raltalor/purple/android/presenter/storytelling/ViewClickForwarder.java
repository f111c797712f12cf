package com.raltalor.purple.android.presenter.storytelling;

import android.view.View;

/**
 * Click listener of the "cancel" button of the preview suggestion overlay: hides the overlay.
 */
final class ViewClickForwarder implements View.OnClickListener {

    private final View overlay;

    private ViewClickForwarder(View overlay) {
        this.overlay = overlay;
    }

    public static View.OnClickListener of(View overlay) {
        return new ViewClickForwarder(overlay);
    }

    @Override
    public void onClick(View v) {
        // The overlay is fixed at creation, and the clicked view is passed along with it.
        StorytellingFragment.hideSuggestionOverlay(overlay, v);
    }
}
