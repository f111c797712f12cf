package com.raltalor.purple.storytellingengine.android.util;

import android.os.Handler;
import android.os.Message;

/**
 * {@link TimerMessageCallback} receives on the timer thread's handler the {@code
 * MSG_TICK} messages and calls {@link PausableTimer#onTick()}, and then
 * receives on the main handler {@code MSG_FINISHED} to send the finished event to the listener.
 */
/* package */ class TimerMessageCallback implements Handler.Callback {

    private final PausableTimer timer;

    /* package */ TimerMessageCallback(PausableTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case PausableTimer.MSG_TICK:
                timer.onTick();
                break;
            case PausableTimer.MSG_FINISHED:
                timer.notifyFinished();
                break;
            default:
                // Returning false lets the handler treat unknown messages in its usual way.
                handled = false;
                break;
        }
        return handled;
    }

}
