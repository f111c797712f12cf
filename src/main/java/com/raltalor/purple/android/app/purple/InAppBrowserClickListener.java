/*
 * Click listener that forwards every click, with the clicked view, to
 * InAppBrowserActivity.onNavigationClick; create hides the constructor and returns the plain
 * View.OnClickListener type.
 */
package com.raltalor.purple.android.app.purple;

import android.view.View;

final class InAppBrowserClickListener implements View.OnClickListener {

    private final InAppBrowserActivity activity;

    private InAppBrowserClickListener(final InAppBrowserActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(final InAppBrowserActivity activity) {

        return new InAppBrowserClickListener(activity);
    }

    @Override
    public void onClick(final View view) {

        this.activity.onNavigationClick(view);
    }
}
