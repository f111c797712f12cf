/*
 * Bridges content-manager callbacks for one issue into IssuePresenter's Rx streams. Callbacks are
 * kept only when the package identifier equals the issue's storage key. Progress goes to the
 * shared state subject, which the view observes, while terminal states or failures end the single
 * download stream behind the emitter. Each subscription creates its own listener, and that
 * subscription's cancellation removes it again.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.Emitter;
import rx.subjects.BehaviorSubject;

class DownloadListener implements ContentManagerListener {

    private final Issue issue;

    private final Emitter<Pair<ContentPackage, DownloadState>> emitter;

    private final BehaviorSubject<LoadingState> stateSubject;

    public DownloadListener(final Issue issue, final Emitter<Pair<ContentPackage,
            DownloadState>> emitter, final BehaviorSubject<LoadingState> stateSubject) {
        this.issue = issue;
        this.emitter = emitter;
        this.stateSubject = stateSubject;
    }

    @Override
    public void onDownloadProgress(final ContentPackage contentPackage,
                                   final int progress,
                                   final long downloadedBytes,
                                   final long totalBytes) {
        if (contentPackage.getIdentifier().equals(this.issue.getStorageKey())) {
            // Each progress callback pushes a loading state with the reported value; for example,
            // 42 yields LoadingState.of(true, 42).
            this.stateSubject.onNext(LoadingState.of(true, progress));
        }
    }

    @Override
    public void onDownloadStateChanged(final ContentPackage contentPackage,
                                       final DownloadState oldState,
                                       final DownloadState newState,
                                       Object object) {
        if (contentPackage.getIdentifier().equals(this.issue.getStorageKey())) {
            // Post-processing resets the view's progress state to not loading and zero, but the
            // stream stays open until a terminal state arrives.
            if (newState == DownloadState.POST_PROCESSING) {
                this.stateSubject.onNext(LoadingState.of(false, 0));
            } else if (newState == DownloadState.FAILED) {
                // The callback's extra object is treated as the failure cause, and erroring the
                // emitter ends the stream through the subscriber's error action.
                this.emitter.onError((Throwable) object);
            } else if (newState == DownloadState.FINISHED || newState == DownloadState.CANCELED) {
                // Terminal state: emit it and complete the stream
                this.emitter.onNext(Pair.create(contentPackage, newState));
                this.emitter.onCompleted();
            }
        }
    }

    /**
     * Deletion callbacks are ignored; only download progress and state changes matter here.
     */
    @Override
    public void onContentDeleted(final String s) {
    }

    @Override
    public void onContentVersionDeleted(final String s, final int i) {
    }
}
