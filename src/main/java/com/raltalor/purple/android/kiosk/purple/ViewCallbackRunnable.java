/*
 * A Runnable that, when run, hides the given view's quickpeek overlay icon with animation through
 * KioskIssueInfoView's static helper.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.view.View;

final class ViewCallbackRunnable implements Runnable {

    private final View view;

    private ViewCallbackRunnable(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new ViewCallbackRunnable(view);
    }

    @Override
    public void run() {
        // The view is captured at creation and animated when the runnable runs.
        KioskIssueInfoView.hideOverlayQuickpeekIconWithAnimation(view);
    }
}
