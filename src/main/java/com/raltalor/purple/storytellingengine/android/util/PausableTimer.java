package com.raltalor.purple.storytellingengine.android.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link PausableTimer} notifies a {@link TimerListener} on the main thread once the given
 * duration has elapsed. The timer can be paused with {@link #pause()} and continued with
 * {@link #resume()}.
 * <p/>
 * The ticks of the timer are handled on a separate thread.
 */
public class PausableTimer {

    private static final Logger log = LoggerFactory.getLogger(PausableTimer.class);

    static final int MSG_TICK = 1;
    static final int MSG_FINISHED = 2;

    /**
     * Millisecond reading from the monotonic clock, so wall-clock changes do not shift the timer;
     * for example 2,500,000,000 ns gives 2500.
     */
    private static long nowMillis() {
        return System.nanoTime() / 1000000;
    }

    private final Handler mainHandler;

    private final TimerMessageCallback messageCallback;

    private final long durationMillis;

    private final TimerListener listener;

    private final boolean coarseTicks;

    @Nullable
    private HandlerThread thread;

    @Nullable
    private Handler handler;

    private long elapsedMillis;

    private long startTimeMillis;

    /**
     * Constructor with fine timer ticks; see {@link #PausableTimer(long, TimerListener, boolean)}.
     *
     * @param durationMillis Timer duration, in milliseconds.
     * @param listener       Listener to notify when timer finishes.
     */
    public PausableTimer(long durationMillis, TimerListener listener) {
        this(durationMillis, listener, false);
    }

    /**
     * @param durationMillis        The total duration of the timer, in milliseconds.
     * @param listener              An object to notify when the time has elapsed.
     * @param coarseGrainedTickTime If true, the timer ticks at most every 50ms. If false, the timer
     *                              ticks once the remaining time has elapsed.
     */
    public PausableTimer(long durationMillis, TimerListener listener, boolean coarseGrainedTickTime) {
        this.durationMillis = durationMillis;
        this.listener = listener;
        this.coarseTicks = coarseGrainedTickTime;
        this.messageCallback = new TimerMessageCallback(this);
        this.mainHandler = new Handler(Looper.getMainLooper(), messageCallback);
    }

    /**
     * Creates the timer thread if needed and starts the timer from zero.
     */
    public synchronized void start() {
        ensureThread();
        startTimeMillis = nowMillis();
        elapsedMillis = 0;
        scheduleTick();
    }

    /**
     * Start the timer from where it has been stopped with {@link #pause()}.
     */
    public synchronized void resume() {
        ensureThread();
        // Backdates the start by the time already run, so a timer paused at 300 of 1000 ms
        // finishes 700 ms after resume.
        startTimeMillis = nowMillis() - elapsedMillis;
        scheduleTick();
    }

    /**
     * Pauses the timer. Note that this method cancels a pending listener notification.
     */
    public synchronized void pause() {
        cancelPending();
        // Keeps the time run so far so resume can continue from it; pausing a timer that is not
        // running keeps the stored time.
        if (startTimeMillis != 0L) {
            elapsedMillis = nowMillis() - startTimeMillis;
        }
        startTimeMillis = 0L;
    }

    /**
     * Completely stops the timer and prepares it for a {@link #start()}
     */
    public synchronized void reset() {
        cancelPending();
        startTimeMillis = 0L;
        elapsedMillis = 0L;
    }

    /**
     * Stop the timer thread and terminate the timer, use this method like you'd call "release()"
     * on a resource. The {@link PausableTimer} can only be restarted with {@link #start()}.
     */
    public synchronized void stop() {
        cancelPending();
        if (thread != null) {
            thread.quit();
            thread = null;
        }
    }

    /**
     * Runs on the timer thread; the finish event is sent to the main handler so the listener is
     * always called on the main thread.
     */
    protected synchronized void onTick() {
        if (startTimeMillis == 0L) {
            return;
        }
        elapsedMillis = nowMillis() - startTimeMillis;
        // With coarse ticks this check runs every 50 ms at most, so the finish can lag the
        // duration by up to one tick interval.
        if (elapsedMillis >= durationMillis) {
            mainHandler.sendEmptyMessage(MSG_FINISHED);
        } else {
            scheduleTick();
        }
    }

    protected void notifyFinished() {
        listener.onTimerFinished(this);
    }

    /**
     * A stopped timer has no thread; this recreates it, so start and resume work again after stop.
     */
    private void ensureThread() {
        if (thread == null) {
            thread = new HandlerThread("TimerThread", 5);
            thread.start();
            handler = new Handler(thread.getLooper(), messageCallback);
        }
    }

    private void scheduleTick() {
        // Coarse mode waits at most 50 ms per tick, for example 50, 50, then 20 for a 120 ms
        // duration; fine mode waits once for the whole remaining time.
        final long tickIntervalMillis = coarseTicks ?
                Math.min(50, durationMillis - elapsedMillis) :
                // a single tick for the remaining time
                Math.min(durationMillis, durationMillis - elapsedMillis);
        // Needs the handler from ensureThread, so this is only reached through start, resume or a
        // tick.
        handler.sendEmptyMessageDelayed(MSG_TICK, tickIntervalMillis);
    }

    /**
     * Removes both the pending tick and a finish already queued on the main thread, so the
     * listener is not called after pause, reset or stop.
     */
    private void cancelPending() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
        }
        mainHandler.removeMessages(MSG_FINISHED);
    }

}
