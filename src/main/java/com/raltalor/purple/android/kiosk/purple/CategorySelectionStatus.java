package com.raltalor.purple.android.kiosk.purple;

/**
 * Whether the user still has to choose a kiosk category before the kiosk can be shown.
 */
public enum CategorySelectionStatus {

    /** Categories are enabled and no category has been chosen yet. */
    NEEDED,

    /** Categories are not used by this app. */
    NOT_NEEDED,

    /** A category has been chosen. */
    DONE
}
