/*
 * Forwards both callbacks unchanged to the delegate; InitializationTask.start wraps the callback
 * it receives in one of these before calling run.
 */
package com.raltalor.purple.android.app.purple.initialization;

class TaskCallbackWrapper implements TaskCallback {

    final InitializationTask task;

    final TaskCallback delegate;

    TaskCallbackWrapper(final InitializationTask task, final TaskCallback delegate) {
        this.task = task;
        this.delegate = delegate;
    }

    @Override
    public void onFinished() {
        delegate.onFinished();
    }

    @Override
    public void onFailed(final Exception exception) {
        delegate.onFailed(exception);
    }

}
