package com.raltalor.purple.android.app.purple.initialization;

/**
 * Abstract base class for tasks that run in an {@link InitializationPhase} of the app initialization by {@link AppInitializationManager}.
 * Every task can be started and gets a {@link TaskCallback} which it must notify after the task is finished.
 *
 */
public abstract class InitializationTask {

    protected InitializationTask() {
    }

    final void start(TaskCallback callback) {

        // Fails fast, because a task without a callback could never advance the phase.
        if (callback == null) {
            throw new IllegalStateException("Cannot start initialization task without callback listener");
        }

        // The task receives the wrapper rather than the caller's callback directly.
        run(new TaskCallbackWrapper(this, callback));
    }

    protected abstract void run(TaskCallback callback);
}
