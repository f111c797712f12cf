/*
 * Main-thread callback for the issue-state read started in attachContentView. It passes the view
 * captured at subscription and the IssueState from StateCallable to bindState, which decides
 * between showing, downloading or listening.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.kiosk.IssueState;

import rx.functions.Action1;

final class IssueStateAction implements Action1 {

    private final IssuePresenter presenter;

    private final ContentLoadingView view;

    private IssueStateAction(final IssuePresenter presenter, final ContentLoadingView view) {

        this.presenter = presenter;
        this.view = view;
    }

    public static Action1 create(final IssuePresenter presenter, final ContentLoadingView view) {
        return new IssueStateAction(presenter, view);
    }

    @Override
    public void call(Object object) {
        presenter.bindState(view, (IssueState) object);
    }
}
