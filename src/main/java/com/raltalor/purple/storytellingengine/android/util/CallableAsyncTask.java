package com.raltalor.purple.storytellingengine.android.util;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link AsyncTask} running {@link #call()}, which may throw an error.
 */
public abstract class CallableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements Callable<Result> {

  /**
   * One logger is shared by all subclasses.
   */
  private static final Logger logger = LoggerFactory.getLogger(CallableAsyncTask.class);

  /**
   * Written on the background thread and read in onPostExecute; AsyncTask makes the write visible
   * there.
   */
  private Exception error = null;

  @Override
  protected final Result doInBackground(final Params... params) {
    try {
      // A null result is indistinguishable from failure unless error is checked, which
      // onPostExecute does.
      return call();
    } catch (InterruptedException interrupted) {
      error = interrupted;
      // onInterrupted runs on the background thread, and by default so does the onError it calls;
      // onError then runs a second time from onPostExecute.
      onInterrupted(interrupted);
    } catch (Exception e) {
      error = e;
    }
    return null;
  }

  @Override
  protected final void onPostExecute(final Result result) {
    try {
      if (error == null) {
        onSuccess(result);
      } else {
        onError(error);
      }
    } finally {
      // onFinally runs even when onSuccess or onError throws.
      onFinally();
    }
  }

  /**
   * Called by {@link #onPostExecute(Object)} if the task was successful.
   *
   * @param result
   */
  protected void onSuccess(Result result) {
  }

  /**
   * Called by {@link #doInBackground(Object[])} if the task was interrupted.
   *
   * @param interrupted
   */
  protected void onInterrupted(Exception interrupted) {
    onError(interrupted);
  }

  /**
   * Called by {@link #onPostExecute(Object)} if the task was not successful.
   *
   * @param error
   * @throws RuntimeException
   */
  protected void onError(Exception error) throws RuntimeException {
    // Override to react to failures; the default only logs.
    logger.error(error.getMessage(), error);
  }

  /**
   * Called by {@link #onPostExecute(Object)} after handling success/error.
   *
   * @throws RuntimeException
   */
  protected void onFinally() throws RuntimeException {
  }

}
