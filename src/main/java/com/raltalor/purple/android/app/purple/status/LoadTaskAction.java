package com.raltalor.purple.android.app.purple.status;

import rx.functions.Cancellable;

/**
 * Cancels the running task, without interrupting it, when the emitter is unsubscribed.
 */
final class LoadTaskAction implements Cancellable {

    private final DownloadResourcesTask task;

    private LoadTaskAction(final DownloadResourcesTask task) {
        this.task = task;
    }

    public static Cancellable create(final DownloadResourcesTask task) {
        return new LoadTaskAction(task);
    }

    @Override
    public void cancel() throws Exception {
        PurpleAppResourcesManager.cancelDownload(task);
    }
}
