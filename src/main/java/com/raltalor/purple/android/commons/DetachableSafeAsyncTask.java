/*
 * Extends SafeAsyncTask so that results and errors, after the base handling, also reach an
 * optional TaskCallback. detach drops that callback and cancels the future, so later outcomes
 * reach no caller.
 */
package com.raltalor.purple.android.commons;

import javax.annotation.Nullable;

public abstract class DetachableSafeAsyncTask<ResultT> extends SafeAsyncTask<ResultT> {

    @Nullable
    protected TaskCallback<ResultT> callback;

    public DetachableSafeAsyncTask(@Nullable TaskCallback<ResultT> callback) {
        this.callback = callback;
    }

    @Override
    protected void onSuccess(ResultT result) throws Exception {
        super.onSuccess(result);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    protected void onError(Exception e) throws RuntimeException {
        super.onError(e);
        if (callback != null) {
            callback.onError(e);
        }
    }

    public void detach() {
        callback = null;
        // cancel throws UnsupportedOperationException when no future has been built yet, that is,
        // before the task was executed.
        cancel(true);
    }
}
