/*
 * Maps a location string to its bean definition, and registering a location again replaces the
 * earlier definition.
 */
package com.raltalor.purple.android.commons.bundle.bean;

import java.util.HashMap;
import java.util.Map;

import com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition;

public class BeanRegistry {

    private final Map<String, BeanDefinition> beansById = new HashMap<String, BeanDefinition>();

    public void register(String beanLocation, BeanDefinition beanDefinition) {
        beansById.put(beanLocation, beanDefinition);
    }

    /**
     * Returns null both for unknown locations and for locations registered with null, so use
     * contains to tell them apart.
     */
    public BeanDefinition lookup(String beanLocation) {
        return beansById.get(beanLocation);
    }

    public boolean contains(String beanLocation) {
        return beansById.containsKey(beanLocation);
    }
}
