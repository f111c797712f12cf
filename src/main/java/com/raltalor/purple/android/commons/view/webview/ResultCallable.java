/*
 * Callable that delays reading one resource from a JavascriptLoader until call() runs, so the read
 * happens on whatever thread invokes it. The index is fixed at creation, and any exception from
 * the read propagates to the caller.
 */
package com.raltalor.purple.android.commons.view.webview;

import java.util.concurrent.Callable;

final class ResultCallable implements Callable {

    private final JavascriptLoader source;

    private final int index;

    private ResultCallable(JavascriptLoader source, int index) {
        this.source = source;
        this.index = index;
    }

    public static Callable create(JavascriptLoader source, int index) {
        return new ResultCallable(source, index);
    }

    @Override
    public Object call() throws Exception {
        return source.readResource(index);
    }

}
