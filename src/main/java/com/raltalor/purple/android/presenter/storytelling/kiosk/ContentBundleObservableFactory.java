/*
 * Wraps the presenter's loadContentBundle in an RxJava Func0, so Observable.defer can build a
 * fresh bundle observable for each subscription instead of once in advance.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import rx.functions.Func0;

final class ContentBundleObservableFactory implements Func0 {
    private final KioskIssueContentLoaderPresenter presenter;

    private ContentBundleObservableFactory(KioskIssueContentLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func0 create(KioskIssueContentLoaderPresenter presenter) {
        return new ContentBundleObservableFactory(presenter);
    }

    @Override
    public Object call() {
        return presenter.loadContentBundle();
    }
}
