/*
 * Holds 50 public static final int constants whose values cover 2131230720 through 2131230769,
 * using each value exactly once. The declarations are sorted by name, but the values are not:
 * google_play_services_version holds the lowest, and the list_item_attachment_ entries hold the
 * highest. Because these are compile-time constants, callers only see a changed value after they
 * are recompiled.
 */
package com.raltalor.purple.android.app.purple;

public final class IntegerIds
{

    /**
     * The abc_ values break name order: abc_max_action_buttons holds 2131230728, one below
     * abc_config_activityDefaultDur at 2131230729.
     */
    public static final int abc_config_activityDefaultDur = 2131230729;

    public static final int abc_config_activityShortDur = 2131230730;

    public static final int abc_max_action_buttons = 2131230728;

    public static final int bottom_sheet_slide_duration = 2131230727;

    public static final int cancel_button_image_alpha = 2131230731;

    /**
     * The five default_ entries hold the consecutive values 2131230721 to 2131230725, directly
     * after google_play_services_version at 2131230720.
     */
    public static final int default_circle_indicator_orientation = 2131230721;

    public static final int default_title_indicator_footer_indicator_style = 2131230722;

    public static final int default_title_indicator_line_position = 2131230723;

    public static final int default_underline_indicator_fade_delay = 2131230724;

    public static final int default_underline_indicator_fade_length = 2131230725;

    public static final int design_snackbar_text_max_lines = 2131230726;

    /**
     * Each _x/_y pair holds adjacent values with x first, as here with 2131230744 and 2131230745,
     * and with 2131230738 and 2131230739 for the kiosk purchase pair.
     */
    public static final int fragment_channel_feed_top_article_aspect_x = 2131230744;

    public static final int fragment_channel_feed_top_article_aspect_y = 2131230745;

    public static final int fragment_kiosk_purchase_issue_info_aspectratio_x = 2131230738;

    public static final int fragment_kiosk_purchase_issue_info_aspectratio_y = 2131230739;

    public static final int google_play_services_version = 2131230720;

    public static final int inc_kiosk_issue_info_description_max_lines = 2131230740;

    /**
     * This pair also runs against name order: title_max_lines holds 2131230746 and
     * description_max_lines holds 2131230747.
     */
    public static final int inc_kiosk_subscription_description_max_lines = 2131230747;

    public static final int inc_kiosk_subscription_title_max_lines = 2131230746;

    public static final int kiosk_entitlement_login_password_max_length = 2131230736;

    public static final int kiosk_entitlement_login_text_max_length = 2131230735;

    public static final int kiosk_issue_description_max_line_count = 2131230734;

    public static final int kiosk_issue_description_min_line_count = 2131230733;

    public static final int kiosk_sync_max_age_minutes = 2131230737;

    /**
     * Each list_item_ weight group holds consecutive values in column order; the attachment
     * columns 1 to 3 take 2131230767 to 2131230769, the top of the range.
     */
    public static final int list_item_attachment_weight_col1 = 2131230767;

    public static final int list_item_attachment_weight_col2 = 2131230768;

    public static final int list_item_attachment_weight_col3 = 2131230769;

    public static final int list_item_issue_weight_col1 = 2131230751;

    public static final int list_item_issue_weight_col2 = 2131230752;

    public static final int list_item_issue_weight_col3 = 2131230753;

    public static final int list_item_issue_weight_col4 = 2131230754;

    public static final int list_item_note_weight_col1 = 2131230763;

    public static final int list_item_note_weight_col2 = 2131230764;

    public static final int list_item_note_weight_col3 = 2131230765;

    public static final int list_item_note_weight_col4 = 2131230766;

    public static final int list_item_publication_weight_col1 = 2131230748;

    public static final int list_item_publication_weight_col2 = 2131230749;

    public static final int list_item_publication_weight_col3 = 2131230750;

    /**
     * The toc entries break name order too: section holds 2131230741, title 2131230742 and teaser
     * 2131230743.
     */
    public static final int list_item_toc_section_max_lines = 2131230741;

    public static final int list_item_toc_teaser_max_lines = 2131230743;

    public static final int list_item_toc_title_max_lines = 2131230742;

    public static final int list_item_version_weight_col1 = 2131230755;

    public static final int list_item_version_weight_col2 = 2131230756;

    public static final int list_item_version_weight_col3 = 2131230757;

    public static final int list_item_version_weight_col4 = 2131230758;

    public static final int list_item_version_weight_col5 = 2131230759;

    public static final int list_item_workspace_version_weight_col1 = 2131230760;

    public static final int list_item_workspace_version_weight_col2 = 2131230761;

    public static final int list_item_workspace_version_weight_col3 = 2131230762;

    public static final int status_bar_notification_info_maxnum = 2131230732;

}
