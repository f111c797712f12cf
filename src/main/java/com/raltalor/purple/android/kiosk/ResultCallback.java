/*
 * Reports success, or failure with its exception, for asynchronous steps such as
 * KioskContext.initialize.
 */
package com.raltalor.purple.android.kiosk;

public interface ResultCallback {

    void onSuccess();

    void onError(Exception error);
}
