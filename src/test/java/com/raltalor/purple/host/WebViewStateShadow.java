package com.raltalor.purple.host;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView, restoring state as the platform's does: a missing saved state (a fresh
 * screen) restores nothing and gives null instead of failing.
 */
@Implements(WebView.class)
public class WebViewStateShadow extends ShadowWebView {

    @Implementation
    @Override
    protected WebBackForwardList restoreState(final Bundle inState) {
        return inState == null ? null : super.restoreState(inState);
    }
}
