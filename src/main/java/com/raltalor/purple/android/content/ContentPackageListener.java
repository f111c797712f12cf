package com.raltalor.purple.android.content;

/**
 * Receives the events of the download chain (download task, post-processing task) of the download
 * service for each {@link ContentPackage}; which step sends which event is told at the service and
 * its tasks.
 */
public interface ContentPackageListener {

    /**
     * The package was queued for download.
     */
    void onDownloadQueued(ContentPackage contentPackage);

    /**
     * Sent by the download task when it starts transferring the package.
     */
    void onDownloadStarted(ContentPackage contentPackage);

    /**
     * @param percentage     The percentage of the expected bytes downloaded so far.
     * @param bytesPerSecond The average transfer speed.
     * @param remainingTime  The estimated seconds left, or -1 if unknown.
     */
    void onDownloadProgress(ContentPackage contentPackage, int percentage, long bytesPerSecond, long remainingTime);

    /**
     * Sent when the post-processing of the downloaded package begins.
     */
    void onPostProcessingStarted(ContentPackage contentPackage);

    /**
     * Sent when the post-processing of the package has succeeded.
     */
    void onPostProcessingSucceeded(ContentPackage contentPackage);

    /**
     * @param exception The error of the download or of its post-processing.
     */
    void onDownloadFailed(ContentPackage contentPackage, Exception exception);

    /**
     * Sent when a running download was removed from the service.
     */
    void onDownloadRemoved(ContentPackage contentPackage);

    /**
     * Sent when a download or its queued post-processing was cancelled.
     *
     * @param progress The percentage reached when it was cancelled.
     */
    void onDownloadCanceled(ContentPackage contentPackage, long progress);
}
