package com.raltalor.purple.android.commons.bundle.bean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * this class is used to cache {@link com.googlecode.openbeans.PropertyDescriptor}s so we don't create a new one every time we want to set a property of an object.
 * the key of the outer map is the class, the value is a map with a property name to descriptor mapping within that class.
 */
public class PropertyDescriptorCache {

    /**
     * Entries are never removed, so every class that was introspected stays referenced by this
     * cache.
     */
    private final Map<Class<?>, Map<String, com.googlecode.openbeans.PropertyDescriptor>> descriptorsByClass;

    @Inject
    public PropertyDescriptorCache() {
        // 50 and the 20 below are only initial capacities, not limits.
        this.descriptorsByClass = new HashMap<Class<?>, Map<String, com.googlecode.openbeans.PropertyDescriptor>>(50);
    }

    /**
     * get a {@link com.googlecode.openbeans.PropertyDescriptor} for the given class for a certain property
     *
     * @param clazz        class object for which we want a {@link com.googlecode.openbeans.PropertyDescriptor}
     * @param propertyName name of the property of the class
     *
     * @return {@link com.googlecode.openbeans.PropertyDescriptor} to set the property of the class
     *
     * @throws com.googlecode.openbeans.IntrospectionException if the descriptor can't be created for the property
     */
    public com.googlecode.openbeans.PropertyDescriptor getDescriptor(final Class<?> clazz, final String propertyName) throws com.googlecode.openbeans.IntrospectionException {
        ensureClassEntry(clazz);
        final Map<String, com.googlecode.openbeans.PropertyDescriptor> d = descriptorsByClass.get(clazz);
        // A failing descriptor throws before it is stored, so failed lookups are introspected
        // again on every call.
        if (!d.containsKey(propertyName)) {
            // The descriptor is built from the class's accessor methods for the name; an
            // IntrospectionException is thrown when they can't be found.
            d.put(propertyName, new com.googlecode.openbeans.PropertyDescriptor(propertyName, clazz));
        }
        return d.get(propertyName);
    }

    private void ensureClassEntry(final Class<?> clazz) {
        if (!descriptorsByClass.containsKey(clazz)) {
            descriptorsByClass.put(clazz, new HashMap<String, com.googlecode.openbeans.PropertyDescriptor>(20));
        }
    }
}
