package com.raltalor.purple.android.content.manager;

/**
 * Interface for reporting file transfer progress.
 */
public interface ProgressListener {

    /**
     * Called when progress has changed.
     *
     * @param bytesSinceLastCall bytes transfered since last call to onProgress
     * @param bytesTotal         sum of bytes transfered in this transfer
     * @param speed              progress speed in bytes/second
     */
    void onProgress(long bytesSinceLastCall, long bytesTotal, long speed);
}
