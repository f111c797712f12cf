/*
 * Abstracts posting a Runnable and checking whether the caller is on the main thread.
 */
package com.raltalor.purple.android.kiosk.purple;

public interface ThreadPoster {
    void post(Runnable runnable);

    boolean isMainThread();
}
