package com.raltalor.purple.android.commons.bundle.bean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * this class is used to cache {@link com.b.a.d}s so we don't create a new one every time we want to set a property of an object.
 * the key of the outer map is the class, the value is a map with a property name to descriptor mapping within that class.
 */
public class PropertyDescriptorCache {

    private final Map<Class<?>, Map<String, com.b.a.d>> descriptorsByClass;

    @Inject
    public PropertyDescriptorCache() {
        this.descriptorsByClass = new HashMap<Class<?>, Map<String, com.b.a.d>>(50);
    }

    /**
     * get a {@link com.b.a.d} for the given class for a certain property
     *
     * @param clazz        class object for which we want a {@link com.b.a.d}
     * @param propertyName name of the property of the class
     *
     * @return {@link com.b.a.d} to set the property of the class
     *
     * @throws com.b.a.b if the descriptor can't be created for the property
     */
    public com.b.a.d getDescriptor(final Class<?> clazz, final String propertyName) throws com.b.a.b {
        ensureClassEntry(clazz);
        final Map<String, com.b.a.d> d = descriptorsByClass.get(clazz);
        if (!d.containsKey(propertyName)) {
            d.put(propertyName, new com.b.a.d(propertyName, clazz));
        }
        return d.get(propertyName);
    }

    private void ensureClassEntry(final Class<?> clazz) {
        if (!descriptorsByClass.containsKey(clazz)) {
            descriptorsByClass.put(clazz, new HashMap<String, com.b.a.d>(20));
        }
    }
}
