/*
 * Drives a SafeAsyncTask from a worker thread and runs each of its callbacks on the handler's
 * thread. The worker blocks until each callback finishes. executeTask lowers the thread's
 * priority, posts onPreExecute, runs task.call() on the worker itself, then posts onSuccess. On
 * failure it posts onError or handleException for exceptions, or logThrowable for other
 * throwables, and it posts onFinally last. postAndWait carries each callback's exception back to
 * the worker, so a failing callback enters the same error path as a failing call().
 */
package com.raltalor.purple.android.commons;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SafeAsyncTaskCallable<ResultT> implements Callable {

    private static final Logger LOG = LoggerFactory.getLogger(SafeAsyncTaskCallable.class);

    /**
     * The task whose call() and callbacks are run; its handler and stackTrace fields are read here
     * too.
     */
    protected SafeAsyncTask<ResultT> task;

    /**
     * Where every callback runs: the task's own handler if it has one, otherwise a new handler on
     * the main looper, chosen once in the constructor.
     */
    protected Handler handler;

    public SafeAsyncTaskCallable(final SafeAsyncTask<ResultT> task) {
        this.task = task;
        this.handler = task.handler != null ? task.handler : new Handler(Looper.getMainLooper());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object call() throws Exception {
        // Always yields null; the outcome reaches the task only through its callbacks.
        return executeTask();
    }

    /**
     * Must not run on the handler's own thread. Each step waits in postAndWait for the handler to
     * run the posted work, so calling this on that thread would wait forever.
     */
    @SuppressWarnings("CatchMayIgnoreException")
    public Void executeTask() throws Exception {

        // Lowers the priority of the calling worker thread, not the handler's, and the change
        // stays on that thread after this method returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        try {
            // If onPreExecute throws, postAndWait rethrows it here. computeResult is then skipped
            // and the exception follows the same path as a failure in call().
            postPreExecute();

            // An exception from onSuccess also lands in the catch below, so a task can receive
            // onSuccess followed by onError in one run.
            postResult(computeResult());
        } catch (Exception exception) {
            try {
                postException(exception);
            } catch (Exception e) {
                LOG.error("Exception in", e);
            }
        } catch (Throwable throwable) {
            try {
                postThrowable(throwable);
            } catch (Exception e) {
                LOG.error("Exception in", e);
            }
        } finally {
            // Posted after both success and failure. An exception from it is not caught here and
            // leaves executeTask.
            postFinally();
        }

        return null;
    }

    protected void postPreExecute() throws Exception {
        postAndWait(new Callable() {
            @Override
            public Object call() throws Exception {
                return runPreExecute();
            }
        });
    }

    Object runPreExecute() throws Exception {
        task.onPreExecute();
        return null;
    }

    /**
     * The only task code here that runs on the worker thread rather than through the handler.
     */
    protected ResultT computeResult() throws Exception {
        return task.call();
    }

    protected void postResult(final ResultT result) throws Exception {
        postAndWait(new Callable() {
            @Override
            public Object call() throws Exception {
                return deliverResult(result);
            }
        });
    }

    /**
     * Takes Object as passed through the anonymous callable. The cast to ResultT is unchecked, so
     * no type check happens at run time.
     */
    Object deliverResult(final Object result) throws Exception {
        //noinspection unchecked
        task.onSuccess((ResultT) result);
        return null;
    }

    protected void postException(final Exception exception) throws Exception {

        // Appends the frames stored in task.stackTrace after the exception's own frames, changing
        // the exception in place. For example, 3 own frames plus 2 stored frames give a 5-frame
        // trace with the stored frames last.
        if (task.stackTrace != null) {
            List<StackTraceElement> stackTrace = new ArrayList<>(Arrays.asList(exception.getStackTrace()));
            stackTrace.addAll(Arrays.asList(task.stackTrace));
            exception.setStackTrace(stackTrace.toArray(new StackTraceElement[stackTrace.size()]));
        }

        postAndWait(new Callable() {
            @Override
            public Object call() throws Exception {
                return deliverException(exception);
            }
        });
    }

    Object deliverException(final Exception exception) throws Exception {
        // Interruptions, whether of the thread or of blocking I/O, go to handleException; every
        // other exception goes to onError.
        if ((exception instanceof InterruptedException) || (exception instanceof InterruptedIOException)) {
            task.handleException(exception);
        } else {
            task.onError(exception);
        }
        return null;
    }

    protected void postThrowable(final Throwable throwable) throws Exception {

        // Same frame merge as in postException, applied to a non-Exception throwable.
        if (task.stackTrace != null) {
            List<StackTraceElement> stackTrace = new ArrayList<>(Arrays.asList(throwable.getStackTrace()));
            stackTrace.addAll(Arrays.asList(task.stackTrace));
            throwable.setStackTrace(stackTrace.toArray(new StackTraceElement[stackTrace.size()]));
        }

        postAndWait(new Callable() {
            @Override
            public Object call() throws Exception {
                return deliverThrowable(throwable);
            }
        });
    }

    Object deliverThrowable(final Throwable throwable) throws Exception {
        task.logThrowable(throwable);
        return null;
    }

    protected void postFinally() throws Exception {
        postAndWait(new Callable() {
            @Override
            public Object call() throws Exception {
                return runFinally();
            }
        });
    }

    Object runFinally() throws Exception {
        task.onFinally();
        return null;
    }

    /**
     * Posts the callable to the handler, blocks the current thread until it has run, then rethrows
     * any Exception it threw.
     */
    protected void postAndWait(final Callable callable) throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-slot array, because the anonymous Runnable can only capture effectively final
        // locals; it carries the error back to the waiting thread.
        final Exception[] errors = new Exception[1];

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call();
                } catch (Exception e) {
                    errors[0] = e;
                } finally {
                    // Counted down in finally so the waiter wakes even when the callable throws.
                    // The countDown/await pair also makes the write to errors[0] visible to the
                    // waiting thread.
                    latch.countDown();
                }
            }
        });

        // Throws InterruptedException if the waiting thread is interrupted, which propagates to
        // the caller like an error from the callable.
        latch.await();

        if (errors[0] != null) {
            throw errors[0];
        }
    }
}
