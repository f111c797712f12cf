/*
 * Sets up the shared image loader with an unbounded disk cache in an appImageCache folder under
 * the app cache directory. The setup runs on the io scheduler, and the task is finished or failed
 * on the main thread when it completes. initImageCache itself is package-private and synchronous.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.commons.util.DisplayOptions;

import java.io.File;

import rx.Completable;

public class ImageCacheInitializer extends InitializationTask {

    private final Application application;

    public ImageCacheInitializer(Application application) {
        this.application = application;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        Completable.fromAction(() -> initImageCache())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                () -> initialization.onFinished(),
                (throwable) -> initialization.onFailed(new Exception(throwable))
            );
    }

    void initImageCache() {
        // set up image cache
        File cacheDir = application.getCacheDir();
        File appImageCache = new File(cacheDir, "appImageCache");
        // The existence check lets later runs reuse the folder and any images already cached in
        // it.
        if (!appImageCache.exists()) {
            appImageCache.mkdirs();
        }
        // Unlimited means entries are never evicted because of the cache's size.
        UnlimitedDiskCache diskCache = new UnlimitedDiskCache(appImageCache);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config
            = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
            application
        )
            .defaultDisplayImageOptions(DisplayOptions.defaultDisplayOptions().build())
            .diskCache(diskCache).build();
        // An exception thrown anywhere in this method reaches the error callback in run and fails
        // the step, wrapped in a new Exception.
        SingletonImageLoader.getInstance().init(config);
    }
}
