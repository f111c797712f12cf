/*
 * Emitter callback for observeDownloadState. Observable.fromEmitter calls it once per subscriber,
 * passing the emitter on to registerDownloadListener, which attaches a DownloadListener without
 * starting a download.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;

import rx.Emitter;
import rx.functions.Action1;

final class RegisterDownloadListenerAction implements Action1 {

    private final IssuePresenter presenter;

    private RegisterDownloadListenerAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(final IssuePresenter presenter) {
        return new RegisterDownloadListenerAction(presenter);
    }

    @Override
    public void call(Object object) {
        // The unchecked cast relies on fromEmitter passing an Emitter.
        presenter.registerDownloadListener((Emitter<Pair<ContentPackage, DownloadState>>) object);
    }
}
