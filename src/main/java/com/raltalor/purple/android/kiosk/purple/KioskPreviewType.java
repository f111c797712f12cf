package com.raltalor.purple.android.kiosk.purple;

/**
 * What the kiosk offers as a look into an issue before it is bought or downloaded, read from the
 * string resource kiosk_preview_type.
 */
public enum KioskPreviewType {

    /** No preview is offered. */
    NONE,

    /** The preview issue of the kiosk is offered. */
    PREVIEW
}
