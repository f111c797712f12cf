package com.raltalor.purple.android.kiosk.purple;

/**
 * Coarse availability of the displayed issue, used when no flag decides the popup.
 */
enum IssueState {
    UNKNOWN,
    UNAVAILABLE, // can be downloaded
    NEEDS_UPDATE,
    AVAILABLE // can be opened
}
