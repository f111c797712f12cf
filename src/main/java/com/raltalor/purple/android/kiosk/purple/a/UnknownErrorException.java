/*
 * KioskException with the fixed message "Unknown error", made through
 * KioskException.createUnknown.
 */
package com.raltalor.purple.android.kiosk.purple.a;

public class UnknownErrorException extends KioskException {

    UnknownErrorException() {
        super("Unknown error");
    }
}
