package com.raltalor.purple.android.kiosk.purple.entitlement;

/**
 * How an entitlement login field is shown, as configured by name: as plain text, masked as a
 * password, or not at all (a login by username alone).
 */
public enum KioskEntitlementTextType {

    /** The field is hidden; only meaningful for the secondary (password) field. */
    DISABLED,

    /** Plain text without suggestions. */
    TEXT,

    /** Masked input. */
    PASSWORD
}
