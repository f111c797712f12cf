/*
 * Maps bean ids to the instances already built, so a caller can check for an id before creating a
 * bean and reuse the cached one.
 */
package com.raltalor.purple.android.commons.bundle.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bean instances already created, by id.
 */
public class InstanceCache {

    private final Map<String, Object> instancesById = new HashMap<String, Object>();

    public void register(String beanId, Object instance) {
        instancesById.put(beanId, instance);
    }

    public Object lookup(String beanId) {
        return instancesById.get(beanId);
    }

    /**
     * Tells an id registered with a null instance apart from an unknown id, which lookup cannot,
     * since both give null.
     */
    public boolean contains(String beanId) {
        return instancesById.containsKey(beanId);
    }
}
