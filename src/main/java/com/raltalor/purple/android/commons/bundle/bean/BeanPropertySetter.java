/*
 * Sets one named property on a bean by reflection, through a single lazily created shared instance
 * that owns its own property descriptor cache. Failures are logged and never thrown to the caller.
 */
package com.raltalor.purple.android.commons.bundle.bean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanPropertySetter {

    private static final Logger logger = LoggerFactory.getLogger(BeanPropertySetter.class);
    private final PropertyDescriptorCache descriptorCache;
    private static BeanPropertySetter instance = null;

    private BeanPropertySetter() {
        descriptorCache = new PropertyDescriptorCache();
    }

    public static BeanPropertySetter getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (BeanPropertySetter.class) {
            if (instance == null) {
                instance = new BeanPropertySetter();
            }
        }
        return instance;
    }

    /**
     * Gets the cached descriptor for the bean's runtime class and passes the value to its setter
     * unchanged. A property without a setter only logs a warning, and a null bean throws
     * NullPointerException.
     */
    public void setProperty(final Object bean, final String propertyName, final Object propertyValue) {
        try {
            Method writeMethod = descriptorCache.getDescriptor(bean.getClass(), propertyName).getWriteMethod();
            if (writeMethod != null) {
                writeMethod.invoke(bean, propertyValue);
            } else {
                logger.warn("no writeMethod found for property {}", propertyName);
            }
        } catch (com.googlecode.openbeans.IntrospectionException e) {
            logger.error(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            logger.error(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }
}
