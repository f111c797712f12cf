package com.raltalor.purple.android.content;

import android.os.Handler;
import android.os.Looper;

/**
 * A {@link ContentPackageListener} that posts each event to the main {@link Looper} and hands it on
 * to its delegate there, so the delegate sees all events on the main thread in the order they were
 * sent, whichever thread sent them.
 */
public class MainThreadContentPackageListener implements ContentPackageListener {

    /**
     * The handler is bound to the main looper, not the constructing thread's, so delegate calls
     * always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ContentPackageListener delegate;

    /**
     * @param delegate The listener to receive the events on the main thread.
     */
    public MainThreadContentPackageListener(final ContentPackageListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDownloadQueued(final ContentPackage contentPackage) {
        // post returns at once and the delegate runs later, so the sending thread never waits.
        // Posts through the one handler run in the order they were made.
        this.mainHandler.post(() -> this.delegate.onDownloadQueued(contentPackage));
    }

    @Override
    public void onDownloadStarted(final ContentPackage contentPackage) {
        this.mainHandler.post(() -> this.delegate.onDownloadStarted(contentPackage));
    }

    @Override
    public void onDownloadProgress(final ContentPackage contentPackage, final int percentage,
                                   final long bytesPerSecond, final long remainingTime) {
        // The arguments are captured when the event is sent, so each posted call delivers the
        // values of its own moment, not later progress.
        this.mainHandler.post(() -> this.delegate.onDownloadProgress(contentPackage, percentage, bytesPerSecond, remainingTime));
    }

    @Override
    public void onPostProcessingStarted(final ContentPackage contentPackage) {
        this.mainHandler.post(() -> this.delegate.onPostProcessingStarted(contentPackage));
    }

    @Override
    public void onPostProcessingSucceeded(final ContentPackage contentPackage) {
        this.mainHandler.post(() -> this.delegate.onPostProcessingSucceeded(contentPackage));
    }

    @Override
    public void onDownloadFailed(final ContentPackage contentPackage, final Exception exception) {
        // The exception object is handed on as it is, not wrapped.
        this.mainHandler.post(() -> this.delegate.onDownloadFailed(contentPackage, exception));
    }

    @Override
    public void onDownloadRemoved(final ContentPackage contentPackage) {
        this.mainHandler.post(() -> this.delegate.onDownloadRemoved(contentPackage));
    }

    @Override
    public void onDownloadCanceled(final ContentPackage contentPackage, final long progress) {
        this.mainHandler.post(() -> this.delegate.onDownloadCanceled(contentPackage, progress));
    }
}
