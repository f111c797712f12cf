package com.raltalor.purple.android.app.purple.status;

import rx.functions.Cancellable;

/**
 * Runs the task when cancel is invoked, so the download happens on disposal, not on subscription.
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
        task.execute();
    }
}
