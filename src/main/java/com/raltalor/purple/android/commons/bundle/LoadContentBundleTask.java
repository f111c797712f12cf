package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.commons.DetachableSafeAsyncTask;
import com.raltalor.purple.android.commons.TaskCallback;
import com.raltalor.purple.android.content.ContentProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task to asynchronously load the {@link ContentBundle} from a {@link ContentProvider}.
 */
public final class LoadContentBundleTask extends DetachableSafeAsyncTask<ContentBundle> {

    /**
     * The logger is declared but not used in this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(LoadContentBundleTask.class);

    private final ContentProvider provider;

    /**
     * Creates a task to load the {@link ContentBundle}.
     *
     * @param contentProvider
     *         the provider to load the bundle from
     * @param callback
     *         the callback to notify with the result
     */
    public LoadContentBundleTask(ContentProvider contentProvider, TaskCallback<ContentBundle> callback) {
        super(callback);
        provider = contentProvider;
    }

    @Override
    public ContentBundle call() throws Exception {
        return loadBundle();
    }

    public ContentBundle loadBundle() throws Exception {
        // Turns the asynchronous loader into a blocking call, so this method must not be called on
        // the main thread.
        return BundleLoader.loadBundle(provider).toBlocking().first();
    }
}
