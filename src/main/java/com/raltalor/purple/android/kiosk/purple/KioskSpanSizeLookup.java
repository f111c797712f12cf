/*
 * A GridLayoutManager span lookup that takes each position's span size from the kiosk adapter.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v7.widget.GridLayoutManager;

public class KioskSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final KioskIssueAdapter adapter;

    KioskSpanSizeLookup(KioskIssueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Called for each position during layout.
        return adapter.getSpanSize(position);
    }
}
