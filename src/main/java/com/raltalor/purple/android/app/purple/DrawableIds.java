/*
 * Gives the drawable resource ids used by the app shell and the kiosk public names that match
 * their resource names. Each value is copied from R.drawable when the class initializes, so it
 * equals the id the resource build assigned. The class has no behavior of its own.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Holds the drawable resource ids the app shell and the kiosk refer to by name; the values come
 * from the generated {@link R} table, since no fixed drawable ids exist.
 */
public final class DrawableIds {

    /**
     * The field name matches the resource name, so removing or renaming the drawable in the
     * resources breaks compilation here rather than at runtime.
     */
    public static final int app_actionbar_logo = R.drawable.app_actionbar_logo;
    public static final int btn_kiosk = R.drawable.btn_kiosk;
    public static final int btn_kiosk_subscriptions_active = R.drawable.btn_kiosk_subscriptions_active;
    public static final int btn_open_workspace = R.drawable.btn_open_workspace;
    public static final int btn_presenter_menu = R.drawable.btn_presenter_menu;
    public static final int composer_connection_bonjour_fail_header = R.drawable.composer_connection_bonjour_fail_header;
    public static final int composer_connection_bonjour_try_to_connect_header = R.drawable.composer_connection_bonjour_try_to_connect_header;
    public static final int ic_action_checked = R.drawable.ic_action_checked;
    public static final int ic_action_search = R.drawable.ic_action_search;
    public static final int ic_download = R.drawable.ic_download;
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_launcher = R.drawable.ic_launcher;
    public static final int ic_no_connection = R.drawable.ic_no_connection;
    public static final int ic_spinner_arrow = R.drawable.ic_spinner_arrow;
    public static final int ic_spinner_current = R.drawable.ic_spinner_current;
    public static final int ic_stat_push_notification = R.drawable.ic_stat_push_notification;
    public static final int ic_update = R.drawable.ic_update;
    public static final int ic_wifi = R.drawable.ic_wifi;
    public static final int list_item_selector_connect_gray = R.drawable.list_item_selector_connect_gray;
    public static final int list_item_selector_connect_white = R.drawable.list_item_selector_connect_white;
    public static final int purple_manager_logo = R.drawable.purple_manager_logo;
    /**
     * These four page status icons share their status words with the status strings in StringIds,
     * which also has a locked_by text that has no matching icon here.
     */
    public static final int workspace_presenter_page_status_approved = R.drawable.workspace_presenter_page_status_approved;
    public static final int workspace_presenter_page_status_draft = R.drawable.workspace_presenter_page_status_draft;
    public static final int workspace_presenter_page_status_locked = R.drawable.workspace_presenter_page_status_locked;
    public static final int workspace_presenter_page_status_review = R.drawable.workspace_presenter_page_status_review;

    /**
     * Private, so the holder cannot be instantiated outside the class.
     */
    private DrawableIds() {
    }
}
