package com.raltalor.purple.android.kiosk.purple;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PurpleImageLoader extends ImageLoader {

    /**
     * volatile makes a fully built instance visible to other threads reading outside the lock.
     */
    private volatile static PurpleImageLoader instance = null;

    public static PurpleImageLoader getInstance() {
        if (instance == null) {
            synchronized (PurpleImageLoader.class) {
                // Rechecked inside the lock because another thread may have created the instance
                // while this one waited.
                if(instance == null) { //Double check for the thread safety
                    instance = new PurpleImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Whether init was called with a configuration, so images can be displayed.
     */
    public boolean isInitialized() {
        return isInited();
    }
}
