/*
 * RxJava callback that passes each received String to the bound PurpleWebView's runJavascript, so
 * each emission is run in that view.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class LoadUrlAction implements Action1 {
    private final PurpleWebView webView;

    private LoadUrlAction(final PurpleWebView webView) {
        this.webView = webView;
    }

    public static Action1 create(final PurpleWebView webView) {
        return new LoadUrlAction(webView);
    }

    @Override
    public void call(final Object url) {
        this.webView.runJavascript((String) url);
    }
}
