/*
 * Runs app start-up as an ordered queue of phases. Each phase is entered with a PhaseCallback,
 * which calls runNextPhase on success or handleError on failure, so phases run one after another
 * and may finish asynchronously. When the queue is empty, listeners receive onInitialized. After a
 * failure nothing advances until retryCurrentPhase reruns the interrupted task.
 * InitializationState holds the status, the current phase and the timestamps, and PhaseCallback
 * reads it too.
 */
package com.raltalor.purple.android.app.purple.initialization;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInitializationManager {

    static final Logger logger = LoggerFactory.getLogger(AppInitializationManager.class);

    /**
     * Status is PENDING until start, INITIALIZING while phases run, DONE after the last phase and
     * ERROR after a failure until a retry.
     */
    public static class InitializationState {

        public enum Status {

            PENDING, INITIALIZING, DONE, ERROR
        }

        /**
         * Millisecond timestamps: startTime feeds the total-duration log, and phaseStartTime feeds
         * PhaseCallback's per-phase duration.
         */
        long startTime;

        long phaseStartTime;

        private Status status;

        private InitializationPhase currentPhase;

        private Exception error;

        InitializationState() {
            status = Status.PENDING;
        }

        public void startInitializing() {
            status = Status.INITIALIZING;
            startTime = System.currentTimeMillis();
        }

        public Status getStatus() {
            return status;
        }

        public void setCurrentPhase(final InitializationPhase phase) {
            this.currentPhase = phase;
            this.phaseStartTime = System.currentTimeMillis();
        }

        public InitializationPhase getCurrentPhase() {
            return currentPhase;
        }

        public void markDone() {
            // Clearing the phase makes getCurrentPhase return null once initialization has
            // finished.
            currentPhase = null;
            status = Status.DONE;
        }

        /**
         * currentPhase is left in place, so retryCurrentPhase can still find the phase that
         * failed.
         */
        public void markError(final Exception exception) {
            this.status = Status.ERROR;
            this.error = exception;
        }

        public Exception getError() {
            return error;
        }

        public void clearError() {
            error = null;
        }
    }

    final InitializationState state = new InitializationState();

    /**
     * Keyed by identifier; a later phase with the same identifier replaces the map entry, but both
     * phases stay in the queue.
     */
    private final Map<String, InitializationPhase> phasesByName = new LinkedHashMap<>();

    private final LinkedList<InitializationPhase> phaseQueue = new LinkedList<>();

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is running.
     */
    private final Set<InitializationListener> listeners = new CopyOnWriteArraySet<>();

    public void start() {
        logger.debug("Start app initialization");
        state.startInitializing();
        runNextPhase();
    }

    public void addPhase(InitializationPhase phase) {
        phaseQueue.add(phase);
        phasesByName.put(phase.getIdentifier(), phase);
    }

    public void addListener(final InitializationListener initializationListener) {
        listeners.add(initializationListener);
    }

    public void removeListener(final InitializationListener initializationListener) {
        listeners.remove(initializationListener);
    }

    public InitializationState getState() {
        return state;
    }

    private void notifyInitialized() {
        state.markDone();
        for (final InitializationListener listener : new HashSet<>(listeners)) {
            listener.onInitialized();
        }
    }

    void handleError(final Exception exception) {
        logger.warn("Error during app initialization: {}", exception.getMessage(), exception);
        state.markError(exception);
        for (final InitializationListener listener : new HashSet<>(listeners)) {
            listener.onInitializationFailed(exception);
        }
    }

    final void runNextPhase() {
        // pollFirst removes the phase, so each queued phase is entered once. null means the queue
        // is empty, and with no phases added, start finishes at once.
        final InitializationPhase phase = phaseQueue.pollFirst();
        if (phase != null) {
            logger.debug("\tEnter phase: {}", phase.getIdentifier());
            state.setCurrentPhase(phase);
            phase.enter(new PhaseCallback(this, phase));
        } else {
            // For example, a startTime of 1000 and a current time of 1450 log a duration of 450.
            logger.debug("App initialization finished, duration: {}", System.currentTimeMillis() - state.startTime);
            notifyInitialized();
        }
    }

    public void retryCurrentPhase() {
        // Also switches status back to INITIALIZING and resets startTime, so the final total
        // duration counts from the retry.
        state.clearError();
        state.startInitializing();

        final InitializationPhase phase = state.getCurrentPhase();
        // Setting the same phase again restarts phaseStartTime, so the phase's duration is
        // measured from the retry.
        state.setCurrentPhase(phase);
        // Reruns the task that was current when the failure happened, not the whole phase.
        phase.resumeCurrentTask(new PhaseCallback(this, phase));
    }

}
