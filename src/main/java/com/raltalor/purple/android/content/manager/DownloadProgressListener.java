package com.raltalor.purple.android.content.manager;

/**
 * Reports the download progress of a {@link PackageDownloadTask} to the content listener.
 */
class DownloadProgressListener implements ProgressListener {

    final PackageDownloadTask task;

    private long sampledBytes;

    private long updateCount;

    /**
     * @param task current task
     */
    DownloadProgressListener(PackageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long bytesSinceLastCall, long bytesTotal, long speed) {
        updateCount++;
        sampledBytes += speed;
        task.downloadedBytes = task.downloadedBytes + bytesSinceLastCall;
        // A running mean of every speed sample reported so far, e.g. samples 100 and 300 average
        // 200 bytes/s.
        long average = sampledBytes / updateCount;
        long remaining = task.totalBytes - task.downloadedBytes;
        final long estimatedTime;
        // When the average speed is not positive the estimate is -1, which also keeps the division
        // from running on a zero or negative speed.
        if (average > 0) {
            estimatedTime = remaining / average;
        } else {
            estimatedTime = -1; // unknown
        }
        int progress = task.calculatePercent(task.downloadedBytes, task.totalBytes);
        task.service.contentListener.onDownloadProgress(task.contentPackage, progress, average,
                estimatedTime);
    }
}
