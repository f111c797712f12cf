/*
 * RxJava mapping function that forwards a Throwable, together with the key fixed at creation, to
 * StoreJavascriptBridge.onSubscriptionCodesLoadError and returns that result.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Func1;

final class ErrorMapFunc implements Func1 {
    private final String key;

    private ErrorMapFunc(final String key) {
        this.key = key;
    }

    public static Func1 create(final String key) {
        return new ErrorMapFunc(key);
    }

    @Override
    public Object call(final Object o) {
        return StoreJavascriptBridge.onSubscriptionCodesLoadError(this.key, (Throwable) o);
    }
}
