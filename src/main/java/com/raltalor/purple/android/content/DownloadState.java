package com.raltalor.purple.android.content;

/**
 * The state of the download of one version of a {@link ContentPackage}, as kept by the content
 * manager and reported to {@link ContentManagerListener#onDownloadStateChanged}.
 */
public enum DownloadState {

    /**
     * No download is known, or its state was cleared.
     */
    NONE,

    /**
     * The download was handed to the download service and waits for a free download thread.
     */
    QUEUED,

    /**
     * The files of the package are being transferred.
     */
    IN_PROGRESS,

    /**
     * The download was stopped before it was complete.
     */
    CANCELED,

    /**
     * The download or its post-processing failed; the state change carries the exception.
     */
    FAILED,

    /**
     * All files are transferred and the {@link ContentFileProcessor} works on them.
     */
    POST_PROCESSING,

    /**
     * The package is downloaded and processed and can be opened.
     */
    FINISHED
}
