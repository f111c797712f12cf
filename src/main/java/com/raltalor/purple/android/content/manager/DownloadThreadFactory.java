package com.raltalor.purple.android.content.manager;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of the download executor of an {@link AndroidDownloadService}: numbered
 * threads named after the service, run at background priority so downloads do not slow the UI,
 * that log an uncaught error through the service's logger.
 */
class DownloadThreadFactory implements ThreadFactory {

    /**
     * Counting is atomic because the executor may ask for threads from several threads. The first
     * thread gets 1.
     */
    private final AtomicInteger threadCount = new AtomicInteger();

    private final String namePrefix;

    /**
     * @param service The service whose downloads run on the threads.
     */
    DownloadThreadFactory(final AndroidDownloadService service) {
        // The runtime class is used, so a subclass of the service names its threads after itself.
        this.namePrefix = service.getClass().getSimpleName() + "-download-";
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // e.g. "AndroidDownloadService-download-1" for the first thread
        final Thread thread = new Thread(new BackgroundPriorityRunnable(runnable),
                this.namePrefix + this.threadCount.incrementAndGet());
        // The handler keeps no state, so one instance serves all threads.
        thread.setUncaughtExceptionHandler(LoggingExceptionHandler.INSTANCE);
        return thread;
    }

    /**
     * Lowers the priority of the running thread to background before running the task.
     */
    private static final class BackgroundPriorityRunnable implements Runnable {

        private final Runnable runnable;

        BackgroundPriorityRunnable(final Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Process.setThreadPriority(int) acts on the calling thread, so it must run inside the
            // new thread. It is set once, before the executor's worker starts taking tasks.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            this.runnable.run();
        }
    }

    /**
     * Logs an error that ended a download thread.
     */
    private static final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

        static final LoggingExceptionHandler INSTANCE = new LoggingExceptionHandler();

        @Override
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            AndroidDownloadService.logger.error("Uncaught error in download thread {}", thread.getName(), throwable);
        }
    }
}
