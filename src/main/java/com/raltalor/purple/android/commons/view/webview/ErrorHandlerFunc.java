/*
 * Stateless singleton RxJava mapping function that casts its input to a Throwable and returns
 * whatever JavascriptLoader.emptyScript produces for it.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Func1;

final class ErrorHandlerFunc implements Func1 {
    private static final ErrorHandlerFunc INSTANCE = new ErrorHandlerFunc();

    private ErrorHandlerFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return JavascriptLoader.emptyScript((Throwable) o);
    }
}
