/*
 * The callback InitializationPhase gives each task. Success logs the task's duration and starts
 * the phase's next task. Failure goes to the phase listener without advancing, so the failed task
 * stays current for a retry.
 */
package com.raltalor.purple.android.app.purple.initialization;

class TaskFinishedCallback implements TaskCallback {
    final InitializationPhase phase;
    final InitializationTask task;
    final PhaseListener listener;

    TaskFinishedCallback(final InitializationPhase phase, final InitializationTask task, final PhaseListener listener) {
        this.phase = phase;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        // phase.startTime is the start of the most recent task, which is this task because tasks
        // run in sequence.
        final long duration = System.currentTimeMillis() - phase.startTime;
        InitializationPhase.logger.debug("\t\tFinished task: {}, duration: {}ms", task.getClass().getSimpleName(), duration);
        phase.startNextTask(listener);
    }

    @Override
    public void onFailed(final Exception exception) {
        listener.onFailed(exception);
    }
}
