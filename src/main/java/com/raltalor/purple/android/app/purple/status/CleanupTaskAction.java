package com.raltalor.purple.android.app.purple.status;

import rx.functions.Cancellable;

/**
 * Runs the task when cancel is invoked, so the extraction happens on disposal, not on
 * subscription.
 */
final class CleanupTaskAction implements Cancellable {

    private final BundledResourcesExtractTask task;

    private CleanupTaskAction(final BundledResourcesExtractTask task) {
        this.task = task;
    }

    public static Cancellable create(final BundledResourcesExtractTask task) {
        return new CleanupTaskAction(task);
    }

    @Override
    public void cancel() throws Exception {
        task.execute();
    }
}
