// Replacement written for this project: the java.beans port that the app uses is not served.
package com.googlecode.openbeans;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Finds the public getter (getX or isX, no arguments) and setter (setX, one argument) of a bean
 * property by name.
 */
public class PropertyDescriptor {

    private final Method readMethod;

    private final Method writeMethod;

    public PropertyDescriptor(final String propertyName, final Class<?> beanClass) throws IntrospectionException {
        if (propertyName == null || propertyName.isEmpty()) {
            throw new IntrospectionException("No property name");
        }
        final String capitalized = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
        Method read = null;
        Method write = null;
        for (final Method method : beanClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            final String name = method.getName();
            final int arguments = method.getParameterTypes().length;
            if (arguments == 0 && read == null && (name.equals("get" + capitalized)
                    || name.equals("is" + capitalized) && method.getReturnType() == boolean.class)) {
                read = method;
            } else if (arguments == 1 && write == null && name.equals("set" + capitalized)) {
                write = method;
            }
        }
        // Accepts a property with only a getter or only a setter; java.beans throws unless both
        // exist.
        if (read == null && write == null) {
            throw new IntrospectionException("No property " + propertyName + " in " + beanClass.getName());
        }
        this.readMethod = read;
        this.writeMethod = write;
    }

    public Method getReadMethod() {
        return this.readMethod;
    }

    public Method getWriteMethod() {
        return this.writeMethod;
    }
}
