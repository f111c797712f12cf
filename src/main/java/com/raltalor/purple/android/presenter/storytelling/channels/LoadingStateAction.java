/*
 * Main-thread subscriber to the presenter's state subject. Each LoadingState, including the one
 * replayed on subscribe, is applied to the view through setLoadingFromState.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import rx.functions.Action1;

final class LoadingStateAction implements Action1 {

    private final ContentLoadingView view;

    private LoadingStateAction(final ContentLoadingView view) {

        this.view = view;
    }

    public static Action1 create(final ContentLoadingView view) {
        return new LoadingStateAction(view);
    }

    @Override
    public void call(Object object) {
        IssuePresenter.setLoadingFromState(view, (LoadingState) object);
    }
}
