/*
 * One-shot layout listener: on the first global layout it sets the progress bar's Y to
 * toolbarHeight, then unregisters itself from the progress bar's observer so later layouts leave
 * it alone.
 */
package com.raltalor.purple.android.app.purple;

import android.view.ViewTreeObserver;

class InAppBrowserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final InAppBrowserActivity activity;

    InAppBrowserLayoutListener(final InAppBrowserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        this.activity.progressBar.setY(this.activity.toolbarHeight);

        final ViewTreeObserver observer = this.activity.progressBar.getViewTreeObserver();

        observer.removeOnGlobalLayoutListener(this);
    }
}
