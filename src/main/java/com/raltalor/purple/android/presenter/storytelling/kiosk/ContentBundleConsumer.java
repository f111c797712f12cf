/*
 * Adapts the view to an RxJava Action1 so that each item the stream emits is cast to ContentBundle
 * and passed to the view's onBundleLoaded.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import rx.functions.Action1;

final class ContentBundleConsumer implements Action1 {
    private final KioskIssueContentLoaderView view;

    private ContentBundleConsumer(KioskIssueContentLoaderView view) {
        this.view = view;
    }

    public static Action1 create(KioskIssueContentLoaderView view) {
        return new ContentBundleConsumer(view);
    }

    @Override
    public void call(Object object) {
        // An item that is not a ContentBundle throws ClassCastException here.
        view.onBundleLoaded((ContentBundle) object);
    }
}
