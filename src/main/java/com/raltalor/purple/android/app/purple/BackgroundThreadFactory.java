/*
 * Singleton ThreadFactory whose threads all come from ApplicationModule.newBackgroundThread, so
 * any caller that needs a ThreadFactory gets those threads through one shared instance.
 */
package com.raltalor.purple.android.app.purple;

import java.util.concurrent.ThreadFactory;

final class BackgroundThreadFactory implements ThreadFactory {

    private static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    private BackgroundThreadFactory() {

    }

    public static ThreadFactory getInstance() {

        return INSTANCE;
    }

    @Override
    public Thread newThread(final Runnable runnable) {

        return ApplicationModule.newBackgroundThread(runnable);
    }
}
