/*
 * Creates a single ImageLoader subclass instance lazily, on first call, through double-checked
 * locking.
 */
package com.raltalor.purple.android.app.purple;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SingletonImageLoader extends ImageLoader {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile SingletonImageLoader instance = null;

    public static SingletonImageLoader getInstance() {
        if (instance == null) {
            synchronized (SingletonImageLoader.class) {
                if (instance == null) {
                    instance = new SingletonImageLoader();
                }
            }
        }
        return instance;
    }

}
