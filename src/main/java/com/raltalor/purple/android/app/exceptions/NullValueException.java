/*
 * NullPointerException subtype that can be thrown with or without a detail message.
 */
package com.raltalor.purple.android.app.exceptions;

public class NullValueException extends NullPointerException {

    public NullValueException() {
        super();
    }
    
    public NullValueException(String detailMessage) {
        super(detailMessage);
    }
}
