package com.raltalor.purple.android.kiosk.entitlement;

/**
 * Why the entitlement login screen is shown: opened by the user, required at app start, or shown
 * again after the login was lost. Fragments store it by ordinal, so the order is fixed.
 */
public enum LoginMode {

    /** The user opened the login. */
    MANUAL_LOGIN,

    /** The app requires a login before the kiosk is shown. */
    APP_START_LOGIN,

    /** The stored login is no longer valid and the user has to log in again. */
    RELOGIN
}
