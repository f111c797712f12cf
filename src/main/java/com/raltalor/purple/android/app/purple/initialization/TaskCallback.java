package com.raltalor.purple.android.app.purple.initialization;

/**
 * @see InitializationTask
 */
public interface TaskCallback {

    /**
     * Must be called from the {@link InitializationTask} after it was finished successfully.
     */
    void onFinished();

    /**
     * Must be called from the {@link InitializationTask} when it failed.
     * @param exception the cause that made the task fail
     */
    void onFailed(Exception exception);
}
