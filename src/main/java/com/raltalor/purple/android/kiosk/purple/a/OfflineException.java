/*
 * KioskException with the fixed message "Offline", made through KioskException.createOffline.
 */
package com.raltalor.purple.android.kiosk.purple.a;

public class OfflineException extends KioskException {

    OfflineException() {
        super("Offline");
    }
}
