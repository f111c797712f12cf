/*
 * Mirrors WebView page loading in the in-app browser's UI: load progress drives the activity's
 * progress bar, and page titles are copied into its top toolbar.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.view.ViewCompat;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InAppBrowserChromeClient extends WebChromeClient {

    private final InAppBrowserActivity activity;

    InAppBrowserChromeClient(final InAppBrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);

        activity.progressBar.setProgress(newProgress);

        // At 100 the bar fades out over one second instead of vanishing; any lower value makes it
        // fully opaque again, so a new load after a finished one shows it again.
        if (newProgress == 100) {
            ViewCompat.animate(activity.progressBar).alpha(0f).setDuration(1000L).start();
        } else {
            activity.progressBar.setAlpha(1f);
        }
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
        // The "about:blank" title is ignored, so a blank page does not overwrite the title already
        // shown.
        if (activity.topToolbar != null && !"about:blank".equals(title)) {
            activity.topToolbar.setTitle(title);
        }
    }

}
