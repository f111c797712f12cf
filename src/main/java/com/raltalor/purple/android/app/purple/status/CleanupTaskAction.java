package com.raltalor.purple.android.app.purple.status;

import rx.functions.Cancellable;

/**
 * Cancels the running task, without interrupting it, when the emitter is unsubscribed.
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
        PurpleAppResourcesManager.cancelShippedExtraction(task);
    }
}
