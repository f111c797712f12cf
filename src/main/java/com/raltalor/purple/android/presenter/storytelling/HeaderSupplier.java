/*
 * Wraps the presenter's loadKioskIssues call as an RxJava Func0; the method runs anew on every
 * call, never at construction, and its result is returned untyped.
 */
package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Func0;

final class HeaderSupplier implements Func0 {

    private final MultiIssueContentPresenterPresenter presenter;

    private HeaderSupplier(MultiIssueContentPresenterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func0 create(MultiIssueContentPresenterPresenter presenter) {
        return new HeaderSupplier(presenter);
    }

    @Override
    public Object call() {
        return presenter.loadKioskIssues();
    }
}
