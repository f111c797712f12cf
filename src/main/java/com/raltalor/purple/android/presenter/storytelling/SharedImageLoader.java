package com.raltalor.purple.android.presenter.storytelling;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader of the storytelling presenters (e.g. for the table-of-contents thumbnails).
 * It is a singleton of its own, apart from the app's default {@link ImageLoader}, so it can run
 * with its own configuration and disk cache.
 */
public final class SharedImageLoader extends ImageLoader {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SharedImageLoader instance;

    private SharedImageLoader() {
    }

    /**
     * @return the single instance; it has to be configured with {@link #init} before use
     */
    public static SharedImageLoader getInstance() {
        if (instance == null) {
            synchronized (SharedImageLoader.class) {
                // This is checked again under the lock, so two threads that both passed the first
                // check create only one instance.
                if (instance == null) {
                    instance = new SharedImageLoader();
                }
            }
        }
        return instance;
    }
}
