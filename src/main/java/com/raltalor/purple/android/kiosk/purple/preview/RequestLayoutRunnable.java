package com.raltalor.purple.android.kiosk.purple.preview;

import android.view.View;


/**
 * Runnable that asks one view for a new layout. Posting it lets LayoutChangeListener trigger a
 * relayout after the current layout pass instead of inside it.
 */
final class RequestLayoutRunnable implements Runnable {

    private final View view;

    private RequestLayoutRunnable(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new RequestLayoutRunnable(view);
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
