/*
 * Success callback for the bundle-loading subscription started in IssuePresenter.showContent; it
 * hands each emitted bundle to the view.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import rx.functions.Action1;

final class BundleAction implements Action1 {

    private final ContentLoadingView view;

    private BundleAction(final ContentLoadingView view) {

        this.view = view;
    }

    public static Action1 create(final ContentLoadingView view) {
        return new BundleAction(view);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // ContentBundle.
        view.onBundleLoaded((ContentBundle) object);
    }
}
