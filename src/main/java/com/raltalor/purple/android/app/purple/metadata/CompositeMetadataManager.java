/*
 * Combines the registered metadata sources into one manager and reads them from a snapshot of the
 * registration set taken on each call.
 */
package com.raltalor.purple.android.app.purple.metadata;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.metadata.MetadataSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CompositeMetadataManager implements MetadataManager {

    /**
     * In this copy-on-write set, adding the same source twice keeps one entry, and sources can be
     * added or removed while a lookup is running.
     */
    private final Set<MetadataSource> listeners = new CopyOnWriteArraySet<>();

    @Override
    public Map<String, String> getAllMetadata() {
        final Map<String, String> metadata = new HashMap<>();
        for (final MetadataSource source : copyListeners()) {
            // When two sources share a key, the one visited later wins; the visit order follows
            // the HashSet copy, not the order of registration.
            metadata.putAll(source.getAllMetadata());
        }
        return metadata;
    }

    @Nullable
    @Override
    public String getMetadata(final String key) {
        // Returns the first non-null value in the copy's order, or null when no source has the
        // key.
        for (final MetadataSource source : copyListeners()) {
            final String value = source.getMetadata(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void addSource(final MetadataSource listener) {
        listeners.add(listener);
    }

    @Override
    public void removeSource(final MetadataSource listener) {
        listeners.remove(listener);
    }

    @NonNull
    private Set<MetadataSource> copyListeners() {
        return new HashSet<>(listeners);
    }
}
