package com.raltalor.purple.android.app.purple.status;

import rx.functions.Cancellable;

/**
 * Cancels the running task, without interrupting it, when the emitter is unsubscribed.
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
        PurpleAppResourcesManager.cancelDefaultExtraction(task);
    }
}
