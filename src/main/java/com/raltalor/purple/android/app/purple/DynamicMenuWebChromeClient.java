/*
 * Puts the page title that a WebView reports into the hosting activity's toolbar, but only when
 * this client was given a null or empty title of its own.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.raltalor.purple.android.app.ContentNavigator;

class DynamicMenuWebChromeClient extends WebChromeClient {

    private final DynamicMenuContentFragment fragment;

    private final String title;

    DynamicMenuWebChromeClient(final DynamicMenuContentFragment fragment, final String title) {

        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onReceivedTitle(final WebView view, String title) {

        super.onReceivedTitle(view, title);

        if (TextUtils.isEmpty(this.title)) {

            final FragmentActivity activity = this.fragment.getActivity();

            // Activities that don't implement ContentNavigator, or a null activity after detach,
            // are skipped because instanceof is false for null.
            if (activity instanceof ContentNavigator) {

                final ContentNavigator navigator = (ContentNavigator) activity;
                navigator.getToolbar().setTitle(title);
            }
        }
    }
}
