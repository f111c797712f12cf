/*
 * Creates objects of one fixed class. With no arguments it calls the class's no-arg constructor by
 * reflection. With arguments it supports only Uri, Integer and String, built from the first
 * argument. Caught failures are logged and give null instead of an exception.
 */
package com.raltalor.purple.android.commons.bundle.bean.model;

import android.net.Uri;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanceCreator {

    private static final Logger logger = LoggerFactory.getLogger(InstanceCreator.class);

    private final Class<?> type;

    public InstanceCreator(final Class<?> klass) {
        this.type = klass;
    }

    public Object instantiate(final Object... args) {
        Object object = null;
        try {
            if (args.length > 0) {
                if (Uri.class.equals(type)) {
                    // Uri needs exactly one String argument; for example, two arguments or a
                    // single Integer go to the else branch and end as a logged
                    // InstantiationException.
                    if (args.length == 1 && args[0] instanceof String) {
                        object = Uri.parse(String.valueOf(args[0]));
                    } else {
                        throw new InstantiationException("invalid arguments for ctor");
                    }
                } else if (Integer.class.equals(type)) {
                    // Only args[0] is read. "42" gives 42, while "4x" throws
                    // NumberFormatException, which is caught below and leaves object null.
                    object = Integer.valueOf((String) args[0]);
                } else if (String.class.equals(type)) {
                    object = String.valueOf(args[0]);
                } else {
                    throw new InstantiationException("unknown type");
                }
            } else {
                object = type.newInstance();
            }
        } catch (final IllegalAccessException e) {
            logger.warn(e.getMessage(), e);
        } catch (final InstantiationException e) {
            logger.warn(e.getMessage(), e);
        } catch (final NumberFormatException e) {
            logger.warn(e.getMessage(), e);
        }
        // Null whenever one of the caught exceptions was logged.
        return object;

    }
}
