/*
 * Factory for Observable.defer in IssuePresenter.fetchContent, so the bundle observable from
 * loadBundle is built for each subscriber when it subscribes, not once.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import rx.functions.Func0;

final class CreateBundleLoaderAction implements Func0 {

    private final IssuePresenter presenter;

    private CreateBundleLoaderAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Func0 create(final IssuePresenter presenter) {
        return new CreateBundleLoaderAction(presenter);
    }

    @Override
    public Object call() {
        return presenter.loadBundle();
    }
}
