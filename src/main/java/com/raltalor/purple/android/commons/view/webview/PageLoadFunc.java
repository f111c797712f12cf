/*
 * Deferred factory for RxJava that, each time it is called, asks
 * StoreJavascriptBridge.loadSubscriptionCodes for the URL captured at creation and returns that
 * result, so loading starts only when invoked.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Func0;

final class PageLoadFunc implements Func0 {
    private final StoreJavascriptBridge handler;

    private final String url;

    private PageLoadFunc(final StoreJavascriptBridge handler, final String url) {
        this.handler = handler;
        this.url = url;
    }

    public static Func0 create(final StoreJavascriptBridge handler, final String url) {
        return new PageLoadFunc(handler, url);
    }

    @Override
    public Object call() {
        return handler.loadSubscriptionCodes(url);
    }
}
