/*
 * RxJava error callback that reports a Throwable to StoreJavascriptBridge.onSubscribeError
 * together with the URL captured at creation, so the error arrives tagged with that URL.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final StoreJavascriptBridge handler;

    private final String url;

    private PageErrorAction(final StoreJavascriptBridge handler, final String url) {
        this.handler = handler;
        this.url = url;
    }

    public static Action1 create(final StoreJavascriptBridge handler, final String url) {
        return new PageErrorAction(handler, url);
    }

    @Override
    public void call(final Object throwable) {
        handler.onSubscribeError(url, (Throwable) throwable);
    }
}
