/*
 * Emitter callback for observeIssueDownload. Each subscription hands its emitter to
 * registerListener, which attaches a DownloadListener and then requests the issue's download, so
 * every new subscription requests it again.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;

import rx.Emitter;
import rx.functions.Action1;

final class RegisterListenerAction implements Action1 {

    private final IssuePresenter presenter;

    private RegisterListenerAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(final IssuePresenter presenter) {
        return new RegisterListenerAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.registerListener((Emitter<Pair<ContentPackage, DownloadState>>) object);
    }
}
