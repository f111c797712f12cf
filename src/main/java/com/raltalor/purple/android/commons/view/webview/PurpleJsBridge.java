package com.raltalor.purple.android.commons.view.webview;

import android.webkit.JavascriptInterface;

import java.util.UUID;

/**
 * A javascript bridge for Purple Library.
 */
public class PurpleJsBridge {

    /**
     * The web view this bridge is installed to
     */
    private final PurpleWebView webView;

    /**
     * Construct PurpleJsBridge for a WebView and store
     * a reference.
     *
     * @param webView for this bridge
     */
    public PurpleJsBridge(PurpleWebView webView) {
        this.webView = webView;
    }

    /**
     * Generates a new random callback id.
     *
     * @return a new unique callback id
     */
    @JavascriptInterface
    public String generateCallbackId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Called on the bridge's own thread; the close listeners run on the main thread.
     */
    @JavascriptInterface
    public void closeView() {
        webView.post(webView::notifyCloseListeners);
    }
}
