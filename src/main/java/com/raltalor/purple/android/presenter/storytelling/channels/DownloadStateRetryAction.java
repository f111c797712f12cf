/*
 * Success callback for the listen-only subscription that bindState opens while a download is
 * running, queued or post-processing. Each (package, state) pair goes to onBundleDownloadState
 * together with the view captured at creation.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;

import rx.functions.Action1;

final class DownloadStateRetryAction implements Action1 {

    private final IssuePresenter presenter;

    private final ContentLoadingView view;

    private DownloadStateRetryAction(final IssuePresenter presenter, final ContentLoadingView view) {

        this.presenter = presenter;
        this.view = view;
    }

    public static Action1 create(final IssuePresenter presenter, final ContentLoadingView view) {
        return new DownloadStateRetryAction(presenter, view);
    }

    @Override
    public void call(Object object) {
        presenter.onBundleDownloadState(view, (Pair<ContentPackage, DownloadState>) object);
    }
}
