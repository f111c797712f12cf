package com.raltalor.purple.android.app;

import java.util.HashMap;
import java.util.Map;

/**
 * A generic store for key-value-pairs.
 *
 * @param <T> the type of the values
 */
public class KeyValueStore<T> {

    /**
     * Not synchronized; callers on several threads must synchronize access themselves. A HashMap
     * permits a null key and null values.
     */
    private final Map<String, T> entries = new HashMap<>();

    /**
     * @param key the key
     *
     * @return {@code true} if the store contains an entry for the key, {@code false} otherwise
     */
    public boolean containsEntry(String key) {
        // Use this to tell a stored null value apart from a missing key, since getEntry returns
        // null for both.
        return this.entries.containsKey(key);
    }

    /**
     * Retrieves the value for the given key.
     *
     * @param key the key
     *
     * @return the value related to the key, or {@code null}
     */
    public T getEntry(String key) {
        return this.entries.get(key);
    }

    /**
     * Adds the key-value-pair to this store.
     *
     * @param key   the key
     * @param value the value
     *
     * @return the value previously related to the key, or {@code null}
     */
    public T putEntry(String key, T value) {
        // Replaces any existing value for the key; a null return may also mean null was stored
        // before.
        return this.entries.put(key, value);
    }

}
