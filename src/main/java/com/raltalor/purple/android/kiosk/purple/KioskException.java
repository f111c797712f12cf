/*
 * Checked exception for kiosk failures. Its four constructors pass the message and cause straight
 * to Exception, so callers must catch or declare it.
 */
package com.raltalor.purple.android.kiosk.purple;

public class KioskException extends Exception {

    public KioskException() {
        super();
    }

    public KioskException(final String message) {
        super(message);
    }

    public KioskException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public KioskException(final Throwable cause) {
        super(cause);
    }


}
