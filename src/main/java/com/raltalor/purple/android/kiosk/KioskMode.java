package com.raltalor.purple.android.kiosk;

/**
 * Mode the kiosk view is operating in.
 */
@SuppressWarnings("unused")
public enum KioskMode {

    /**
     * Standard mode.
     */
    NORMAL,

    /**
     * Search mode.
     */
    SEARCH,
}
