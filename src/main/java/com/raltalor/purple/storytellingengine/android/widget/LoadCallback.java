package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Completion callback of a widget load. Loads may finish on a worker thread; onReady is always
 * called on the main thread.
 */
public abstract class LoadCallback {

    /**
     * One handler shared by all callbacks. Posting to it queues onReady behind work already
     * waiting on the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called by the controller once it and all its children are loaded.
     */
    public void onLoadFinished() {
        // On the main thread, onReady runs synchronously and has finished before onLoadFinished
        // returns. Anywhere else it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onReady();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onReady();
                }
            });
        }
    }

    /**
     * Runs on the main thread once the load has finished.
     */
    protected abstract void onReady();
}
