/*
 * Adapts AsyncTask to a Callable: the worker thread runs call() and keeps any Exception it throws.
 * Back on the main thread, the task then dispatches to onSuccess or onException, and onFinally
 * always runs last. Subclasses implement call() and override only the hooks they need.
 */
package com.raltalor.purple.android.commons;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SafeAsyncTask2<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements
        Callable<Result> {

    private static final Logger LOG = LoggerFactory.getLogger(SafeAsyncTask2.class);

    /**
     * Written on the worker thread in doInBackground and read in onPostExecute to choose between
     * onSuccess and onException.
     */
    private Exception e;

    /**
     * Ignores params; the work comes only from call(). On failure it returns null and leaves the
     * exception in e, so a null result alone does not signal failure.
     */
    @Override
    protected final Result doInBackground(final Params... params) {
        Result result = null;
        try {
            result = call();
        } catch (final InterruptedException e) {
            this.e = e;
            // onInterrupted runs here, on the worker thread. By default it forwards to
            // onException, and because e is already set, onPostExecute later calls onException
            // again with the same exception.
            onInterrupted(e);
        } catch (final Exception e) {
            this.e = e;
        }
        return result;
    }

    protected void onSuccess(final Result result) {
    }

    protected void onInterrupted(final Exception e) {
        onException(e);
    }

    /**
     * By default it only logs through SLF4J. An override may throw a RuntimeException, and
     * onFinally still runs because onPostExecute calls it from a finally block.
     */
    protected void onException(final Exception e) throws RuntimeException {
        LOG.error(e.getMessage(), e);
    }

    protected void onFinally() throws RuntimeException {
    }

    @Override
    protected final void onPostExecute(final Result result) {
        try {
            if (e == null) {
                onSuccess(result);
            } else {
                onException(e);
            }
        } finally {
            onFinally();
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so only onFinally runs and
     * neither onSuccess nor onException does.
     */
    @Override
    protected void onCancelled() {
        onFinally();
    }

}
