/*
 * A named group of initialization tasks run one at a time in the order they were added. Each task
 * gets a TaskFinishedCallback whose success calls startNextTask again. Once the list is empty, the
 * phase reports onFinished to its PhaseListener. A failed task stays in currentTask, so
 * resumeCurrentTask can run it again.
 */
package com.raltalor.purple.android.app.purple.initialization;

import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InitializationPhase {

    static final Logger logger = LoggerFactory.getLogger(InitializationPhase.class);

    private final String identifier;

    /**
     * Tasks are removed as they start, so the list runs through only once.
     */
    private final LinkedList<InitializationTask> tasks;

    private InitializationTask currentTask;

    /**
     * Start time of the task that started most recently; TaskFinishedCallback reads it to log the
     * task's duration.
     */
    long startTime;

    public InitializationPhase(final String identifier) {
        this.identifier = identifier;
        tasks = new LinkedList<>();
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return String.format("InitializationPhase{mIdentifier='%s'}", identifier);
    }

    public void addTask(final InitializationTask task) {
        tasks.add(task);
    }

    public void enter(final PhaseListener listener) {
        if (listener == null) {
            throw new IllegalStateException("Cannot enter phase without listener");
        }
        startNextTask(listener);
    }

    final void startNextTask(final PhaseListener listener) {
        // A phase with no tasks calls onFinished straight from enter.
        final InitializationTask nextTask = tasks.pollFirst();
        if (nextTask != null) {
            logger.debug("\t\tStart task: {}", nextTask.getClass().getSimpleName());
            currentTask = nextTask;
            startTime = System.currentTimeMillis();
            runTask(listener, currentTask);
        } else {
            listener.onFinished();
        }
    }

    private void runTask(final PhaseListener listener, final InitializationTask task) {
        task.start(new TaskFinishedCallback(this, task, listener));
    }

    public void resumeCurrentTask(final PhaseListener phaseListener) {
        // Does nothing if no task has started yet.
        if (currentTask != null) {
            runTask(phaseListener, currentTask);
        }
    }


}
