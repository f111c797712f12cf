/*
 * Success callback for the download started by downloadIssue. Each (package, state) pair goes to
 * onRetryDownloadState, which loads the bundle on FINISHED and calls downloadIssue again on
 * CANCELED.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;

import rx.functions.Action1;

final class DownloadStateUpdateAction implements Action1 {

    private final IssuePresenter presenter;

    private final ContentLoadingView view;

    private DownloadStateUpdateAction(final IssuePresenter presenter, final ContentLoadingView view) {

        this.presenter = presenter;
        this.view = view;
    }

    public static Action1 create(final IssuePresenter presenter, final ContentLoadingView view) {
        return new DownloadStateUpdateAction(presenter, view);
    }

    @Override
    public void call(Object object) {
        presenter.onRetryDownloadState(view, (Pair<ContentPackage, DownloadState>) object);
    }
}
