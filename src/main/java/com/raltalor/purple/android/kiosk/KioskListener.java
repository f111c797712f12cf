package com.raltalor.purple.android.kiosk;

/**
 * Listener for receiving updates on a kiosk request.
 */
public interface KioskListener {

    /**
     * The request was started.
     */
    void onStarted();

    /**
     * Changes in progress of the request.
     */
    void onProgress();

    /**
     * The request finished.
     */
    void onFinished();

    /**
     * The request was cancelled.
     */
    void onCancelled();

    /**
     * The request needs to be retried.
     */
    void onRetry();

    /**
     * The request has failed.
     *
     * @param errorType The error type.
     * @param error     The error or null.
     */
    void onFailed(KioskManager.ErrorType errorType, Exception error);
}
