package com.raltalor.purple.android.kiosk;

/**
 * The local state of an issue's content: not on the device, somewhere in the download, or stored
 * in the current or an older version.
 */
public enum IssueState {

    /** Nothing is stored for the issue. */
    UNAVAILABLE,

    /**
     * The download is queued and has not started.
     */
    DOWNLOAD_QUEUED,

    /**
     * The files are being transferred.
     */
    DOWNLOADING,

    /** The package is downloaded and being extracted. */
    POST_PROCESSING,

    /**
     * The last download failed.
     */
    DOWNLOAD_FAILED,

    /**
     * The last download was cancelled before it finished.
     */
    DOWNLOAD_CANCELLED,

    /** An older version is stored and a newer one is available. */
    OUTDATED,

    /** The current version is stored. */
    CURRENT
}
