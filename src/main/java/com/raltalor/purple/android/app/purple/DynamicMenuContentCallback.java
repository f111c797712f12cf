/*
 * Loads the File delivered for a DynamicMenuContentFragment into its WebView; on failure it
 * reports the error through the parent subscriber and pops the fragment's back stack.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.commons.UnhandledErrorSubscriber;

import java.io.File;

class DynamicMenuContentCallback extends UnhandledErrorSubscriber<File> {

    final DynamicMenuContentFragment fragment;

    DynamicMenuContentCallback(final DynamicMenuContentFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final File file) {

        this.fragment.webView.loadUrl(String.format("%s%s", "file://", file.getAbsolutePath()));
    }

    @Override
    public void onError(final Throwable e) {

        super.onError(e);
        this.fragment.getFragmentManager().popBackStack();
    }
}
