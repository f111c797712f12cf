/*
 * Set whose elements are held weakly. Each element is a key in a WeakHashMap with one shared
 * marker value, so it drops out once nothing else references it strongly and the garbage collector
 * clears it. Each call goes to the map through Collections.synchronizedMap, so a single map
 * operation holds the wrapper's lock. Size and contents can shrink between two calls with no
 * remove. Membership uses the elements' equals and hashCode.
 */
package com.raltalor.purple.android.commons;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakSet<T> implements Set<T> {

    /**
     * Shared value for every key. Because it is non-null, map.remove returning non-null means the
     * key was present.
     */
    private static final Object PRESENT = new Object();

    private final Map<T, Object> map;

    public WeakSet() {
        // Only the synchronized wrapper is kept, never the raw WeakHashMap.
        this.map = Collections.synchronizedMap(new WeakHashMap<T, Object>());
    }

    /**
     * Returns true even when the element is already present; adding it again just replaces the
     * marker. A null element is accepted because WeakHashMap allows a null key.
     */
    @Override
    public boolean add(final T object) {
        map.put(object, PRESENT);
        return true;
    }

    /**
     * Returns true for every call, including an empty collection.
     */
    @Override
    public boolean addAll(final Collection<? extends T> collection) {
        for (final T object : collection) {
            map.put(object, PRESENT);
        }
        return true;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(final Object object) {
        return map.containsKey(object);
    }

    @Override
    public boolean containsAll(final Collection<?> collection) {
        for (final Object object : collection) {
            if (!map.containsKey(object)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    /**
     * Iterates the map's keys. Removing through this iterator removes the element from the set.
     */
    @Override
    public Iterator<T> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public boolean remove(final Object object) {
        return map.remove(object) != null;
    }

    @Override
    public boolean removeAll(final Collection<?> collection) {
        // For example, on {a, b}, removeAll of [b, c] removes b, finds no c, and returns true. It
        // returns false only when none of the given elements was present.
        boolean result = false;
        for (final Object object : collection) {
            if (map.remove(object) != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Drops each entry whose key the collection lacks, removing through the iterator so the map is
     * not changed under it. Returns true when anything was dropped. The cost grows with set size
     * times the cost of collection.contains.
     */
    @Override
    public boolean retainAll(final Collection<?> collection) {
        boolean result = false;
        final Iterator<Map.Entry<T, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<T, Object> entry = iterator.next();
            if (!collection.contains(entry.getKey())) {
                iterator.remove();
                result = true;
            }
        }
        return result;
    }

    /**
     * Counts entries present right now; the count can fall later as elements are collected.
     */
    @Override
    public int size() {
        return map.size();
    }

    /**
     * The returned array holds strong references, so its elements cannot be collected while the
     * array is reachable.
     */
    @Override
    public Object[] toArray() {
        return map.keySet().toArray();
    }

    @Override
    public <T1> T1[] toArray(final T1[] array) {
        return map.keySet().toArray(array);
    }

}
