/*
 * WebView client for InAppBrowserActivity that keeps http and file urls inside the WebView and
 * hands every other scheme to the system as an ACTION_VIEW intent. When a main-frame load fails,
 * through a network error or an HTTP error, the page is replaced with about:blank and a load-error
 * dialog is shown. Paired overloads cover older and newer API levels, and both lead into
 * openExternalUrl and showLoadError.
 */
package com.raltalor.purple.android.app.purple;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltalor.purple.android.commons.util.UriUtils;

class InAppBrowserWebViewClient extends WebViewClient {

    private final InAppBrowserActivity activity;

    InAppBrowserWebViewClient(InAppBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * String-based variant for older API levels; on N and later the request-based overload below
     * is called.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openExternalUrl(Uri.parse(url));
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openExternalUrl(request.getUrl());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The SDK checks here and in the older overload split the work by API level, so only one
        // of the two overloads ever shows the dialog on a given device.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && request.isForMainFrame()) {
            showLoadError(view);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showLoadError(view);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(
        WebView view,
        WebResourceRequest request,
        WebResourceResponse errorResponse
    ) {
        // Only a failed main document shows the dialog; HTTP errors for subresources are ignored.
        if (request.isForMainFrame()) {
            showLoadError(view);
        }
    }

    private boolean openExternalUrl(Uri uri) {
        // Returning true tells the WebView not to load the url itself; returning false lets it
        // load http and file urls in place.
        final boolean openExternal = !(UriUtils.isHttpUri(uri) || UriUtils.isFileUri(uri));
        if (openExternal) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                InAppBrowserActivity.LOGGER.warn("Could not find activity for url: {}", intent, e);
            }
            // The url counts as handled even when no app can open it, so the WebView never tries
            // to load the unsupported scheme.
            return true;
        } else {
            return false;
        }
    }

    private void showLoadError(WebView view) {
        // Loading about:blank clears the failed content before the dialog is shown.
        view.loadUrl("about:blank");
        WebViewLoadErrorDialogFragment.newInstance().show(
            activity.getSupportFragmentManager(),
            WebViewLoadErrorDialogFragment.TAG
        );
    }
}
