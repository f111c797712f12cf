/*
 * Republishes a few string resource ids from PurpleResourceIds under the same names, giving
 * callers one fixed place to read them. Like ResourceIds, it holds constants only.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Holds string resource ids under fixed names; each value is the id pinned in
 * {@link PurpleResourceIds}.
 */
public final class StringIds {

    /**
     * A name that no longer exists in PurpleResourceIds stops the build, so a rename must be made
     * in both places.
     */
    public static final int dialog_offline_title = PurpleResourceIds.dialog_offline_title;
    public static final int kiosk_load_failed = PurpleResourceIds.kiosk_load_failed;
    public static final int manager_connect_notes_delete_message_android = PurpleResourceIds.manager_connect_notes_delete_message_android;
    public static final int notification_new_content_available_android = PurpleResourceIds.notification_new_content_available_android;
    public static final int workspace_presenter_page_status_approved_android = PurpleResourceIds.workspace_presenter_page_status_approved_android;
    public static final int workspace_presenter_page_status_draft_android = PurpleResourceIds.workspace_presenter_page_status_draft_android;
    public static final int workspace_presenter_page_status_locked_android = PurpleResourceIds.workspace_presenter_page_status_locked_android;
    public static final int workspace_presenter_page_status_locked_by_android = PurpleResourceIds.workspace_presenter_page_status_locked_by_android;
    public static final int workspace_presenter_page_status_review_android = PurpleResourceIds.workspace_presenter_page_status_review_android;

    /**
     * Private constructor keeps the class from being instantiated elsewhere.
     */
    private StringIds() {
    }
}
