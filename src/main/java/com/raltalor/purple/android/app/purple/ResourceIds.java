package com.raltalor.purple.android.app.purple;

/**
 * Holds string resource ids used by the kiosk dialogs; each value is the id pinned in
 * {@link PurpleResourceIds}.
 */
public final class ResourceIds {

    /**
     * Each name reads the field of the same name in PurpleResourceIds, as StringIds does.
     */
    public static final int dialog_download_unknown_error_message = PurpleResourceIds.dialog_download_unknown_error_message;
    public static final int hint = PurpleResourceIds.hint;
    public static final int ok = PurpleResourceIds.ok;

    private ResourceIds() {
    }
}
