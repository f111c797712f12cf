/*
 * Keeps resolved Class objects by name so repeated lookups skip loading, and registering the same
 * name again replaces the earlier class.
 */
package com.raltalor.purple.android.commons.bundle.bean;

import java.util.HashMap;
import java.util.Map;

public class ClassCache {

    private final Map<String, Class<?>> classesByName;

    public ClassCache() {
        classesByName = new HashMap<String, Class<?>>();
    }

    /**
     * Returns null when the name isn't cached, and contains tells that case apart from a stored
     * null.
     */
    public Class<?> lookup(String clazzName) {
        return classesByName.get(clazzName);
    }

    public void register(String clazzName, Class<?> clazz) {
        classesByName.put(clazzName, clazz);
    }

    public boolean contains(String clazzName) {
        return classesByName.containsKey(clazzName);
    }
}
