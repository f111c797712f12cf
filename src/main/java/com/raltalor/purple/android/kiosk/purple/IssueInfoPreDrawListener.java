package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.app.FragmentActivity;
import android.view.ViewTreeObserver;

/**
 * Removes itself on the first pre-draw, starts the postponed enter transition
 * and releases the info view's releasable, if any.
 */
class IssueInfoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final KioskIssueInfoView issueInfoView;

    IssueInfoPreDrawListener(KioskIssueInfoView issueInfoView) {
        this.issueInfoView = issueInfoView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes this run once; the postponed transition would
        // otherwise be restarted on every frame.
        issueInfoView.getViewTreeObserver().removeOnPreDrawListener(this);
        ((FragmentActivity) issueInfoView.getContext()).supportStartPostponedEnterTransition();

        // The releasable is optional, so a missing one is skipped.
        if (issueInfoView.releasable != null) {
            issueInfoView.releasable.release();
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
