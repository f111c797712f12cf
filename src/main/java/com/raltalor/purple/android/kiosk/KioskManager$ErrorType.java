package com.raltalor.purple.android.kiosk;

/**
 * Failure categories passed to KioskListener.onFailed.
 */
public enum KioskManager$ErrorType {

    RESPONSE_FAILED,

    NO_CONNECTION, 
    
    OTHER
}
