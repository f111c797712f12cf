/*
 * Stores settings as strings in a key-value store and notifies listeners with the key after every
 * write, even when the value is unchanged. Booleans are read back with Boolean.valueOf, so only
 * "true" in any letter case gives true; a stored "yes" or "1" reads as false.
 */
package com.raltalor.purple.android.app.purple.settings;

import com.raltalor.purple.android.app.MessageListener;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

public class PurpleSettingsManager implements SettingsManager {

    private final KeyValueStore storage;

    private final Set<MessageListener> listeners;

    public PurpleSettingsManager(final KeyValueStore storage) {
        this.storage = storage;
        this.listeners = new HashSet<>();
    }

    @Nullable
    public String getString(final String key) {
        return this.storage.getString(key, null);
    }

    @Nullable
    @Override
    public Boolean getBooleanOrNull(final String key) {
        final String raw = getString(key);
        // Returns null only when nothing is stored under the key.
        return (raw != null) ? Boolean.valueOf(raw) : null;
    }

    @Override
    public boolean getBoolean(final String key, final boolean defaultValue) {
        final String raw = getString(key);
        return (raw != null) ? Boolean.valueOf(raw) : defaultValue;
    }

    @Override
    public void setBoolean(final String key, final boolean value) {
        this.storage.putString(key, Boolean.toString(value));
        notifyListeners(key);
    }

    public void putString(final String key, final String value) {
        this.storage.putString(key, value);
        notifyListeners(key);
    }

    @Override
    public void addMessageListener(final MessageListener listener) {
        this.listeners.add(listener);
    }

    private void notifyListeners(final String key) {
        // Iterates over a copy of the set so listeners can register others while being notified.
        for (MessageListener listener : new HashSet<>(listeners)) {
            listener.onMessage(key);
        }
    }

}
