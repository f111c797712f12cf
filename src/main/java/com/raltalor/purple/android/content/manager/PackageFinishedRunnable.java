package com.raltalor.purple.android.content.manager;

import com.raltalor.purple.android.content.ContentPackage;

/**
 * A simple {@link Runnable} to inform a {@link AndroidContentManager} about a finished {@link ContentPackage} on the
 * main thread.
 */
final class PackageFinishedRunnable implements Runnable {

    private final AndroidContentManager manager;

    private final ContentPackage contentPackage;

    private PackageFinishedRunnable(final AndroidContentManager manager, final ContentPackage contentPackage) {
        this.manager = manager;
        this.contentPackage = contentPackage;
    }

    /**
     * Factory used by isValid so markFinished runs on the main looper through the manager's
     * handler.
     */
    public static Runnable create(final AndroidContentManager manager, final ContentPackage contentPackage) {
        return new PackageFinishedRunnable(manager, contentPackage);
    }

    @Override
    public void run() {
        // Sets FINISHED in the manager's download state and notifies its listeners.
        this.manager.markFinished(this.contentPackage);
    }
}
