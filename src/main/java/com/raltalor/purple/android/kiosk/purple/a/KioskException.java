/*
 * Abstract checked exception for kiosk failures. Each of its three factory methods returns a new
 * instance of a package-local subclass with a fixed message.
 */
package com.raltalor.purple.android.kiosk.purple.a;

public abstract class KioskException extends Exception {

    public static KioskException createOffline() {
        return new OfflineException();
    }

    public static KioskException createForbidden() {
        return new ForbiddenException();
    }

    public static KioskException createUnknown() {
        return new UnknownErrorException();
    }

    public KioskException(String detailMessage) {
        super(detailMessage);
    }
}
