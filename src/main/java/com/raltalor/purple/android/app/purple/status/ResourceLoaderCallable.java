/*
 * Captures a manager and a resource name, and when called returns
 * manager.getFileOrThrow(resourceName); any exception from that lookup propagates out of call.
 */
package com.raltalor.purple.android.app.purple.status;

import java.io.File;
import java.util.concurrent.Callable;

final class ResourceLoaderCallable implements Callable<File> {

    private final PurpleAppResourcesManager manager;

    private final String resourceName;

    private ResourceLoaderCallable(final PurpleAppResourcesManager manager, final String resourceName) {
        this.manager = manager;
        this.resourceName = resourceName;
    }

    public static Callable<File> create(final PurpleAppResourcesManager manager, final String resourceName) {
        return new ResourceLoaderCallable(manager, resourceName);
    }

    /**
     * Every call uses the same name, because both fields are final and set only by create.
     */
    @Override
    public File call() throws Exception {
        return manager.getFileOrThrow(resourceName);
    }
}
