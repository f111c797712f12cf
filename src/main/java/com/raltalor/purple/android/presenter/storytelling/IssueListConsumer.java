/*
 * Hands each list emitted to this RxJava Action1 to the presenter's setIssues.
 */
package com.raltalor.purple.android.presenter.storytelling;

import java.util.List;

import rx.functions.Action1;

final class IssueListConsumer implements Action1 {

    private final MultiIssueContentPresenterPresenter presenter;

    private IssueListConsumer(MultiIssueContentPresenterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MultiIssueContentPresenterPresenter presenter) {
        return new IssueListConsumer(presenter);
    }

    @Override
    public void call(Object list) {
        // Only the List type is checked: a non-list value throws ClassCastException, and element
        // types go unchecked.
        presenter.setIssues((List) list);
    }
}
