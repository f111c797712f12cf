// Replacement written for this project: the java.beans port that the app uses is not served.
package com.googlecode.openbeans;

/**
 * Thrown when a bean property can't be described.
 */
public class IntrospectionException extends Exception {

    public IntrospectionException(final String message) {
        super(message);
    }
}
