package com.raltalor.purple.android.app.purple.initialization;

/**
 * Listener interface for monitoring when app initialization has finished successfully or ended in an error.
 */
public interface InitializationListener {

    /**
     * The initialization of the app has finished.
     */
    void onInitialized();

    /**
     * App initialization ended in an error state.
     *  @param exception the exception or other error that caused the initialization to fail
     */
    void onInitializationFailed(Exception exception);
}
