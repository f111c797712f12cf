package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.nostra13.universalimageloader.a.a.a.b;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.commons.util.DisplayOptions;

import java.io.File;

import rx.Completable;

/**
 * Builds the image disk cache off the main thread and reports the result on the callback.
 */
public class ImageCacheInitializer extends InitializationTask {

    private final Application application;

    public ImageCacheInitializer(Application application) {
        this.application = application;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        // A failure is wrapped in an Exception so onFailed always receives a checked exception
        // type.
        Completable.fromAction(() -> initImageCache())
            .subscribeOn(rx.g.a_2.d())
            .observeOn(rx.a.b.a_2.a()).subscribe(
                () -> initialization.onFinished(),
                (throwable) -> initialization.onFailed(new Exception(throwable))
            );
    }

    void initImageCache() {
        // set up image cache
        File cacheDir = application.getCacheDir();
        // Keeps images in a subfolder of the app cache directory.
        File appImageCache = new File(cacheDir, "appImageCache");
        // Creates the folder on first run; an existing folder is reused as it is.
        if (!appImageCache.exists()) {
            appImageCache.mkdirs();
        }
        b diskCache = new b(appImageCache);
        com.nostra13.universalimageloader.core.h config
            = new com.nostra13.universalimageloader.core.j(
            application
        )
            .a(DisplayOptions.defaultDisplayOptions().a())
            .a(diskCache).a();
        // Configuration is applied only after the disk cache is built, so it is part of it.
        SingletonImageLoader.getInstance().a(config);
    }
}
