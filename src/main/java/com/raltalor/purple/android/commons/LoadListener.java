/*
 * Callbacks for the stages of a load: start, finish, failure, retry and cancellation.
 */
package com.raltalor.purple.android.commons;

public interface LoadListener {

    void onLoadStarted();

    void onLoadFinished();

    void onLoadFailed();

    void onRetry();

    void onLoadCancelled();
}
