/*
 * RxJava callback that stores each received String on a JavascriptLoader under the index fixed at
 * creation, through putCached.
 */
package com.raltalor.purple.android.commons.view.webview;

import rx.functions.Action1;

final class IndexedCallbackAction implements Action1 {
    private final JavascriptLoader target;

    private final int index;

    private IndexedCallbackAction(final JavascriptLoader target, final int index) {
        this.target = target;
        this.index = index;
    }

    public static Action1 create(final JavascriptLoader target, final int index) {
        return new IndexedCallbackAction(target, index);
    }

    @Override
    public void call(final Object s) {
        // The cast throws ClassCastException if the upstream emits anything other than a String.
        this.target.putCached(index, (String) s);
    }
}
