package com.raltalor.purple.android.app.purple.status;

/**
 * Outcome code of an app status check (see {@link AppGuardResponse}). The ordinals are written to
 * parcels, so new codes go at the end.
 */
public enum AppGuardResponseCode {
    /**
     * OK has ordinal 0 and OFFLINE has 5, so a code added after OFFLINE gets 6.
     */
    OK,
    FORBIDDEN,
    UPDATE_REQUIRED,
    UNKNOWN,
    LOCALE_CHANGED,
    OFFLINE
}
