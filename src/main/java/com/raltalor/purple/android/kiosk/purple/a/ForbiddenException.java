/*
 * KioskException with the fixed message "Forbidden", made through KioskException.createForbidden.
 */
package com.raltalor.purple.android.kiosk.purple.a;

public class ForbiddenException extends KioskException {

    ForbiddenException() {
        super("Forbidden");
    }
}
