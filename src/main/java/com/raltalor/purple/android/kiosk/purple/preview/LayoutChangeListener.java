package com.raltalor.purple.android.kiosk.purple.preview;

import android.content.res.Resources;
import android.view.View;

import com.raltalor.purple.android.app.purple.DimenResources;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;

/**
 * Adds padding to centre the list vertically when the available area is taller than its items
 * need. On each layout change it measures the changed view without its padding and the header
 * height, then compares the width-to-height ratio with 2.4324324.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final KioskIssuePreviewFragment fragment;
    final Resources resources;
    final View headerView;
    final View recyclerView;
    final KioskIssueInfoView infoView;

    LayoutChangeListener(KioskIssuePreviewFragment fragment, Resources resources, View headerView, View recyclerView, KioskIssueInfoView infoView) {
        this.fragment = fragment;
        this.resources = resources;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.infoView = infoView;
    }

    @Override
    public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int itemInset = resources.getDimensionPixelSize(DimenResources.fragment_kiosk_issue_preview_recycler_start_margin);
        int padding = resources.getDimensionPixelSize(DimenResources.fragment_kiosk_issue_preview_recycler_side_margin);
        float viewWidth = right - left - v.getPaddingLeft() - v.getPaddingRight();
        float viewHeight = bottom - top - v.getPaddingTop() - v.getPaddingBottom() - headerView.getHeight();
        // A height of zero or less does nothing and keeps the listener attached, so a later layout
        // pass gets another try.
        if (viewHeight > 0) {
            float ratioView = viewWidth / viewHeight;
            // Example: viewWidth 730, viewHeight 500 and itemInset 0 give a ratio of 1.46, so
            // iconHeight is about 300 and extra is 99, and the top and bottom padding both become
            // padding + 99. The paddingTop check means this branch runs only while the top padding
            // still equals the side margin.
            if (ratioView < 2.4324324F && v.getPaddingTop() == padding) {
                // Split the remaining height between top and bottom padding of the list
                float iconHeight = (viewWidth - itemInset) / 2.4324324F;
                int extra = (int) ((viewHeight - iconHeight) / 2f);
                int startPadding = recyclerView.getPaddingLeft();
                int endPadding = recyclerView.getPaddingRight();
                recyclerView.setPadding(startPadding, padding + extra, endPadding, extra + padding);
                // Posted rather than called directly, so the new layout is requested after the
                // current pass completes.
                recyclerView.post(RequestLayoutRunnable.create(recyclerView));
            } else {
                // Once the area is wide enough or the padding has already changed, the info view
                // is marked ready and this listener stops reacting.
                infoView.markReady(true);
                recyclerView.removeOnLayoutChangeListener(this);
            }
        }
    }
}
