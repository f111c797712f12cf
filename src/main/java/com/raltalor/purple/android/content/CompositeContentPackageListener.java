/*
 * Hands each content package event on to every registered listener, in the order they were added,
 * by looping over a copy-on-write set. Changing the listeners never blocks a dispatch: each loop
 * works on the snapshot taken when it began.
 */
package com.raltalor.purple.android.content;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A {@link ContentPackageListener} that hands each event on to all listeners added to it. Listeners
 * may be added or removed from any thread, also while an event is handed on.
 */
public class CompositeContentPackageListener implements ContentPackageListener {

    /**
     * The copy-on-write set copies its array on each add or remove, which suits few changes and
     * many events; a listener added during a dispatch misses the current event, and one removed
     * during it may still get it.
     */
    private final Set<ContentPackageListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * @param listener A listener to receive the events; adding it twice has no effect.
     */
    public void addListener(final ContentPackageListener listener) {
        // Membership follows equals, so a listener equal to one already added counts as the same
        // listener.
        this.listeners.add(listener);
    }

    /**
     * @param listener A listener to receive no more events.
     */
    public void removeListener(final ContentPackageListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onDownloadQueued(final ContentPackage contentPackage) {
        // An exception thrown by a listener leaves the loop, so later listeners miss this event
        // and the exception reaches the caller; the same holds for each method below.
        for (final ContentPackageListener listener : this.listeners) {
            listener.onDownloadQueued(contentPackage);
        }
    }

    @Override
    public void onDownloadStarted(final ContentPackage contentPackage) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onDownloadStarted(contentPackage);
        }
    }

    @Override
    public void onDownloadProgress(final ContentPackage contentPackage, final int percentage,
                                   final long bytesPerSecond, final long remainingTime) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onDownloadProgress(contentPackage, percentage, bytesPerSecond, remainingTime);
        }
    }

    @Override
    public void onPostProcessingStarted(final ContentPackage contentPackage) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onPostProcessingStarted(contentPackage);
        }
    }

    @Override
    public void onPostProcessingSucceeded(final ContentPackage contentPackage) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onPostProcessingSucceeded(contentPackage);
        }
    }

    @Override
    public void onDownloadFailed(final ContentPackage contentPackage, final Exception exception) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onDownloadFailed(contentPackage, exception);
        }
    }

    @Override
    public void onDownloadRemoved(final ContentPackage contentPackage) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onDownloadRemoved(contentPackage);
        }
    }

    @Override
    public void onDownloadCanceled(final ContentPackage contentPackage, final long progress) {
        for (final ContentPackageListener listener : this.listeners) {
            listener.onDownloadCanceled(contentPackage, progress);
        }
    }
}
