/*
 * Fans incoming push intents out to the registered listeners. Intents that arrive while no
 * listener is registered are held and replayed, in arrival order, when the next listener
 * registers.
 */
package com.raltalor.purple.android.app.purple.gcm;

import android.content.Intent;

import com.raltalor.purple.android.kiosk.PushListener;
import com.raltalor.purple.android.kiosk.PushManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushManagerImpl implements PushManager {

    /**
     * HashSet ignores duplicates, so a listener registered twice is notified once and removed by a
     * single unregister.
     */
    private final Set<PushListener> listeners = new HashSet<>();
    private final List<Intent> pendingIntents = new ArrayList<>();

    @Override
    public void registerPushListener(final PushListener pushListener) {
        listeners.add(pushListener);
        // listeners is non-empty by now, so dispatchIntent delivers each queued intent instead of
        // queuing it again, and the clear afterwards empties the backlog.
        if (!pendingIntents.isEmpty()) {
            for (final Intent intent : pendingIntents) {
                dispatchIntent(intent);
            }
            pendingIntents.clear();
        }
    }

    @Override
    public void unregisterPushListener(final PushListener pushListener) {
        listeners.remove(pushListener);
    }

    @Override
    public void onPushIntentReceived(final Intent intent) {
        dispatchIntent(intent);
    }

    private void dispatchIntent(final Intent intent) {
        if (listeners.isEmpty()) {
            pendingIntents.add(intent);
        }
        // Iterates over a copy so that a listener can unregister itself, or register another,
        // inside its callback without a ConcurrentModificationException.
        for (final PushListener listener : new HashSet<>(listeners)) {
            listener.onIntentReceived(intent);
        }
    }

}
