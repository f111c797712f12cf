/*
 * Success callback for the download that bindState starts for an outdated, failed, cancelled or
 * unavailable issue. It forwards the view and each (package, state) pair to
 * onPackageDownloadState, which shows content on FINISHED and restarts the download on CANCELED.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;

import rx.functions.Action1;

final class DownloadStateAction implements Action1 {

    private final IssuePresenter presenter;

    private final ContentLoadingView view;

    private DownloadStateAction(final IssuePresenter presenter, final ContentLoadingView view) {

        this.presenter = presenter;
        this.view = view;
    }

    public static Action1 create(final IssuePresenter presenter, final ContentLoadingView view) {
        return new DownloadStateAction(presenter, view);
    }

    @Override
    public void call(Object object) {
        presenter.onPackageDownloadState(view, (Pair<ContentPackage, DownloadState>) object);
    }
}
