/*
 * A subscriber that receives a cover URL and loads it into the info view's thumbnail.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.UnhandledErrorSubscriber;

class ImageUrlSubscriber extends UnhandledErrorSubscriber<String> {

    final KioskIssueInfoView view;

    ImageUrlSubscriber(KioskIssueInfoView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String url) {
        // Each emitted URL starts a new display with the shared fallback options. The listener
        // reports back to this view when loading ends.
        PurpleImageLoader.getInstance().displayImage(url, view.thumbnail,
                KioskIssueInfoView.fallbackDisplayOptions, new ImageLoadListener(this));
    }
}
