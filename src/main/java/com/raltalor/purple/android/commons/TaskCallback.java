/*
 * Callback told of a task's typed result or of its exception.
 */
package com.raltalor.purple.android.commons;

public interface TaskCallback<Result> {

    void onSuccess(Result result);

    void onError(Exception e);
}
