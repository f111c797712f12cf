/*
 * Mirrors string resource ids from R.string as int constants with the same names, for calls such
 * as Context.getString or Resources.getString. An id stays the same across locales, while the text
 * it resolves to is chosen from the device configuration at lookup time, so these constants carry
 * no text themselves. Values come from R and may change when resources are regenerated, so code
 * must use these names rather than literal numbers.
 */
package com.raltalor.purple.storytellingengine.android;

public final class StringIds {
    /**
     * A name missing from R.string is a compile error here, so renaming a string resource means
     * renaming its entry too.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

    public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;

    public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;

    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

    public static final int abc_action_mode_done = R.string.abc_action_mode_done;

    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

    public static final int abc_capital_off = R.string.abc_capital_off;

    public static final int abc_capital_on = R.string.abc_capital_on;

    public static final int abc_search_hint = R.string.abc_search_hint;

    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;

    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;

    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

    public static final int dummy = R.string.dummy;

    public static final int exo_controls_fastforward_description = R.string.exo_controls_fastforward_description;

    public static final int exo_controls_next_description = R.string.exo_controls_next_description;

    public static final int exo_controls_pause_description = R.string.exo_controls_pause_description;

    public static final int exo_controls_play_description = R.string.exo_controls_play_description;

    public static final int exo_controls_previous_description = R.string.exo_controls_previous_description;

    public static final int exo_controls_rewind_description = R.string.exo_controls_rewind_description;

    public static final int exo_controls_stop_description = R.string.exo_controls_stop_description;

    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

    /**
     * Like every entry, the two version strings become text only when resolved through a Context
     * or Resources at runtime; the constant alone is just an id.
     */
    public static final int storytelling_scm_version = R.string.storytelling_scm_version;

    public static final int storytelling_version = R.string.storytelling_version;

    /**
     * The two error-message entries are looked up like any other string, so a translated resource
     * for the current locale replaces the default text without any change to this class.
     */
    public static final int storytelling_error_message = R.string.storytelling_error_message;

    public static final int video_loading_error_message_android = R.string.video_loading_error_message_android;
}
