package com.raltalor.purple.android.app.purple.status;

import rx.functions.Cancellable;

/**
 * Runs the task when cancel is invoked, so the extraction happens on disposal, not on
 * subscription.
 */
final class RefreshTaskAction implements Cancellable {

    private final DefaultResourcesExtractTask task;

    private RefreshTaskAction(final DefaultResourcesExtractTask task) {
        this.task = task;
    }

    public static Cancellable create(final DefaultResourcesExtractTask task) {
        return new RefreshTaskAction(task);
    }

    @Override
    public void cancel() throws Exception {
        task.execute();
    }
}
