/*
 * Hands out named background executors and handler threads, creating each one lazily on first
 * request and returning the same instance for that name afterwards. The three kinds live in
 * separate maps, so one name can key a single-thread executor, a pool and a handler thread at
 * once. The getters synchronize on the manager. shutdownAll stops and forgets everything, after
 * which a request for a name builds a new instance.
 */
package com.raltalor.purple.storytellingengine.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    /**
     * Read once at class load, and it sizes every pool.
     */
    private static final int processorCount = Runtime.getRuntime().availableProcessors();

    private final Map<String, ExecutorService> singleThreadExecutors = new HashMap<>();
    private final Map<String, ExecutorService> threadPoolExecutors = new HashMap<>();
    private final Map<String, HandlerThread> handlerThreads = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Threads are named 'ST-<name>'; all tasks sent to one name run one after another on that
     * thread.
     */
    public synchronized ExecutorService getSingleThreadExecutor(String name) {
        if (!singleThreadExecutors.containsKey(name)) {
            ThreadFactory threadFactory = new NamedThreadFactory(String.format("ST-%s", name));
            singleThreadExecutors.put(name, Executors.newSingleThreadExecutor(threadFactory));
        }
        return singleThreadExecutors.get(name);
    }

    public synchronized ExecutorService getThreadPoolExecutor(String name) {
        if (!threadPoolExecutors.containsKey(name)) {
            // Worked example with 8 processors: core size 4, maximum 8, and idle threads above the
            // core end after 60 seconds. Tasks that find the threads busy wait in an unbounded
            // queue, and integer division makes 3 processors give a core of 1.
            ExecutorService executorService = new ThreadPoolExecutor(
                    processorCount/2, processorCount, 60L,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new NumberedThreadFactory(String.format("ST-TP-%s", name))
            );
            threadPoolExecutors.put(name, executorService);
        }
        return threadPoolExecutors.get(name);
    }

    public synchronized HandlerThread getHandlerThread(String name) {
        if (!handlerThreads.containsKey(name)) {
            HandlerThread handlerThread = new HandlerThread(String.format("ST-HT-%s", name), Process.THREAD_PRIORITY_BACKGROUND);
            // Started as soon as it is created, so every thread returned by this method is already
            // running.
            handlerThread.start();

            handlerThreads.put(name, handlerThread);
        }
        return handlerThreads.get(name);
    }

    public synchronized void quitHandlerThread(String name) {
        // Removing the thread first means a later getHandlerThread with this name creates a new
        // thread; an unknown name does nothing.
        HandlerThread handlerThread = handlerThreads.remove(name);
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones, and quit stops each handler
     * thread's looper.
     */
    void shutdownAll() {
        for (ExecutorService executorService : singleThreadExecutors.values())
            executorService.shutdownNow();
        for (ExecutorService executorService : threadPoolExecutors.values())
            executorService.shutdownNow();
        for (HandlerThread handlerThread : handlerThreads.values())
            handlerThread.quit();
        // A null token removes every callback and message posted through this handler that is
        // still pending on the main looper.
        mainHandler.removeCallbacksAndMessages(null);

        // Clearing the maps lets later getters create new executors and threads instead of
        // returning stopped ones.
        singleThreadExecutors.clear();
        threadPoolExecutors.clear();
        handlerThreads.clear();
    }
}
