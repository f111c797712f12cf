/*
 * A scroll listener that keeps the promo position in step while the kiosk list scrolls.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v7.widget.RecyclerView;

class KioskScrollListener extends RecyclerView.OnScrollListener {

    private final KioskFragment fragment;

    public KioskScrollListener(KioskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called for every scroll in any direction, passing false, unlike
        // IssueViewHolder.onSelected, which passes true.
        fragment.updatePromoPosition(false);
    }
}
