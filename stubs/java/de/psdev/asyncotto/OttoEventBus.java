// Replacement written for this project (not the original asyncotto library): only what the app uses.
package de.psdev.asyncotto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * {@link EventBus} on top of an Otto {@link Bus}. Events posted on the main thread are delivered
 * at once; events posted from any other thread are handed to the main thread and delivered there,
 * in the order they were posted.
 */
public class OttoEventBus implements EventBus {

    private final Bus bus;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param identifier names the bus in logs and {@link #toString()}
     */
    public OttoEventBus(final String identifier) {
        // Any thread may register; delivery is kept on the main thread by post below.
        this.bus = new Bus(ThreadEnforcer.ANY, identifier);
    }

    @Override
    public void post(final Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }

    @Override
    public void register(final Object subscriber) {
        bus.register(subscriber);
    }

    @Override
    public void unregister(final Object subscriber) {
        bus.unregister(subscriber);
    }

    @Override
    public String toString() {
        return bus.toString();
    }
}
