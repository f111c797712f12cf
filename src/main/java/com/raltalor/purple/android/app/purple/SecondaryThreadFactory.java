/*
 * Singleton ThreadFactory whose threads all come from ApplicationModule.newSecondaryThread; the
 * private constructor keeps INSTANCE, returned by getInstance, the only instance.
 */
package com.raltalor.purple.android.app.purple;

import java.util.concurrent.ThreadFactory;

final class SecondaryThreadFactory implements ThreadFactory {

    private static final SecondaryThreadFactory INSTANCE = new SecondaryThreadFactory();

    private SecondaryThreadFactory() {

    }

    public static ThreadFactory getInstance() {

        return INSTANCE;
    }

    @Override
    public Thread newThread(final Runnable runnable) {

        return ApplicationModule.newSecondaryThread(runnable);
    }
}
