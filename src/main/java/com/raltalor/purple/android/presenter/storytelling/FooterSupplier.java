/*
 * Wraps the presenter's getComposerConnectIssues call as an RxJava Func0, so that method runs on
 * each call rather than when the supplier is created.
 */
package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Func0;

final class FooterSupplier implements Func0 {

    private final MultiIssueContentPresenterPresenter presenter;

    private FooterSupplier(MultiIssueContentPresenterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func0 create(MultiIssueContentPresenterPresenter presenter) {
        return new FooterSupplier(presenter);
    }

    @Override
    public Object call() {
        return presenter.getComposerConnectIssues();
    }
}
