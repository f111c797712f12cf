package com.raltalor.purple.android.commons;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    private static final Logger logger = LoggerFactory.getLogger(SafeAsyncTask.class);

    protected StackTraceElement[] stackTrace;

    protected Executor executor;
    /**
     * Shared by all tasks that get no executor of their own; at most 25 run at once.
     */
    protected static final Executor DEFAULT_EXECUTOR = Executors.newFixedThreadPool(25);

    protected Handler handler;

    protected FutureTask<Void> future;

    public SafeAsyncTask() {
        executor = DEFAULT_EXECUTOR;
    }

    public SafeAsyncTask(final Handler handler) {
        this.handler = handler;
        executor = DEFAULT_EXECUTOR;
    }

    /**
     * Constructs a new {@link SafeAsyncTask} that uses a provided {@link Executor}.
     */
    public SafeAsyncTask(final Executor executor) {
        this.executor = executor;
    }

    /**
     * Constructs a new {@link SafeAsyncTask} with the given {@link Handler} and {@link Executor}.
     */
    public SafeAsyncTask(final Handler handler, final Executor executor) {
        this.handler = handler;
        this.executor = executor;
    }

    /**
     * Creates the {@link FutureTask} that runs this task and keeps it, so that
     * {@link #cancel(boolean)} can reach it. {@link #executeWith} calls this method.
     *
     * @return A completely built {@link FutureTask}, ready to be submitted or executed.
     */
    public FutureTask<Void> buildFuture() {
        // Replaces any earlier future; cancel then acts only on the latest one.
        future = new FutureTask<>(createCallable());
        return future;
    }

    public SafeAsyncTask<ResultT> setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public void execute2() {
        // Records the caller's stack so that a failure can be traced to where the task was
        // started.
        executeWith(Thread.currentThread().getStackTrace());
    }

    /**
     * Remembers the given stack trace and hands a newly built future to the executor.
     *
     * @param stackTrace the stack trace of the caller
     */
    protected void executeWith(StackTraceElement[] stackTrace) {
        this.stackTrace = stackTrace;
        executor.execute(buildFuture());
    }

    /**
     * <p>Cancels a SafeAsyncTask.
     *
     * @param mayInterruptIfRunning {@code true} if the thread executing this task should be interrupted;
     *                              otherwise, in-progress tasks are allowed to complete.
     * @throws UnsupportedOperationException if you haven't yet prepared a Future via {@link #buildFuture()}
     */
    public boolean cancel(final boolean mayInterruptIfRunning) {
        // Cancelling is only possible after buildFuture has run, which executeWith does.
        if (future == null) {
            throw new UnsupportedOperationException("You cannot cancel this task before calling mFuture()");
        }
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * Hook for subclasses; the default does nothing.
     *
     * @throws Exception For any exception occurred while executing any subclassed logic
     */
    protected void onPreExecute() throws Exception {
    }

    /**
     * Receives the result of the task; the default does nothing.
     *
     * @throws Exception For any exception occurred while executing any subclassed logic
     */
    protected void onSuccess(final ResultT t) throws Exception {
    }

    /**
     * Handles an exception thrown while the task ran. The default passes it to
     * {@link #onError(Exception)}.
     *
     * @param e the exception thrown by the task
     */
    protected void handleException(final Exception e) {
        onError(e);
    }

    /**
     * Called with an exception of the task. The default logs it.
     *
     * @param e The exception that occurred during execution of this {@code SafeAsyncTask}.
     */
    protected void onError(Exception e) throws RuntimeException {
        logThrowable(e);
    }

    /**
     * Logs the given throwable as an error.
     *
     * @param throwable any throwable instance
     */
    protected void logThrowable(final Throwable throwable) throws RuntimeException {
        logger.error("Throwable caught during background processing", throwable);
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void onFinally() throws RuntimeException {
    }

    /**
     * Called again for each buildFuture, so every execution gets a new callable.
     */
    protected SafeAsyncTaskCallable<ResultT> createCallable() {
        return new SafeAsyncTaskCallable<>(this);
    }
}
