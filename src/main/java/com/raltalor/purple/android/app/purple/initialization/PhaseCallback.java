/*
 * Links one phase back to its AppInitializationManager. Success logs the phase duration and starts
 * the next phase; failure hands the exception to handleError.
 */
package com.raltalor.purple.android.app.purple.initialization;

class PhaseCallback implements PhaseListener {

    final AppInitializationManager manager;
    private final InitializationPhase phase;

    public PhaseCallback(final AppInitializationManager appInitializationManager, final InitializationPhase phase) {
        this.manager = appInitializationManager;
        this.phase = phase;
    }

    @Override
    public void onFinished() {
        // Measured from the manager's phaseStartTime: for example, set at 2000 and finished at
        // 2300 gives 300ms.
        final long duration = System.currentTimeMillis() - manager.state.phaseStartTime;
        AppInitializationManager.logger.debug("\tPhase finished: {}, duration: {}ms", phase.getIdentifier(), duration);
        manager.runNextPhase();
    }

    @Override
    public void onFailed(final Exception exception) {
        manager.handleError(exception);
    }

}
