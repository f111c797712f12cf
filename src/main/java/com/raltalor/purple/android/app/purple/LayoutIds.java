/*
 * Holds 159 public static final int constants, one for each layout name, and runs no code. Values
 * start at 2130903040 for the first declaration and rise by exactly one per declaration to
 * 2130903198, and the declarations are sorted by name, so the position in the list and the value
 * always agree. Because each field is a compile-time constant, javac copies its value into every
 * class that reads it, so callers only see a changed value after they are recompiled. The
 * constants can also serve directly as switch case labels.
 */
package com.raltalor.purple.android.app.purple;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * constructor; an instance would carry nothing, since every member is static.
 */
public final class LayoutIds
{

    /**
     * As the first constant, this holds 2130903040; the 25 abc_ entries run consecutively from
     * here to abc_select_dialog_material at 2130903064.
     */
    public static final int abc_action_bar_title_item = 2130903040;

    public static final int abc_action_bar_up_container = 2130903041;

    public static final int abc_action_bar_view_list_nav_layout = 2130903042;

    public static final int abc_action_menu_item_layout = 2130903043;

    public static final int abc_action_menu_layout = 2130903044;

    public static final int abc_action_mode_bar = 2130903045;

    public static final int abc_action_mode_close_item_material = 2130903046;

    public static final int abc_activity_chooser_view = 2130903047;

    public static final int abc_activity_chooser_view_list_item = 2130903048;

    public static final int abc_alert_dialog_button_bar_material = 2130903049;

    public static final int abc_alert_dialog_material = 2130903050;

    public static final int abc_dialog_title_material = 2130903051;

    public static final int abc_expanded_menu_layout = 2130903052;

    public static final int abc_list_menu_item_checkbox = 2130903053;

    public static final int abc_list_menu_item_icon = 2130903054;

    public static final int abc_list_menu_item_layout = 2130903055;

    public static final int abc_list_menu_item_radio = 2130903056;

    public static final int abc_popup_menu_item_layout = 2130903057;

    public static final int abc_screen_content_include = 2130903058;

    public static final int abc_screen_simple = 2130903059;

    public static final int abc_screen_simple_overlay_action_mode = 2130903060;

    public static final int abc_screen_toolbar = 2130903061;

    public static final int abc_search_dropdown_item_icons_2line = 2130903062;

    public static final int abc_search_view = 2130903063;

    public static final int abc_select_dialog_material = 2130903064;

    /**
     * At 2130903065 this comes before the activity_ entries, because at the fifth letter 'o' sorts
     * before 'v'.
     */
    public static final int actionbar_custom_view = 2130903065;

    /**
     * The eight activity_ entries take 2130903066 through 2130903073, ending with activity_splash.
     */
    public static final int activity_app_info = 2130903066;

    public static final int activity_app_menu_base = 2130903067;

    public static final int activity_composer_connect = 2130903068;

    public static final int activity_inapp_browser = 2130903069;

    public static final int activity_issue_preview = 2130903070;

    public static final int activity_purple_manager_connect = 2130903071;

    public static final int activity_settings = 2130903072;

    public static final int activity_splash = 2130903073;

    /**
     * The only b entry, at 2130903074, sits between the activity_ and design_ groups.
     */
    public static final int boolean_preference = 2130903074;

    /**
     * The twelve design_ entries take 2130903075 through 2130903086, ending with
     * design_navigation_menu_item.
     */
    public static final int design_bottom_sheet_dialog = 2130903075;

    public static final int design_layout_snackbar = 2130903076;

    public static final int design_layout_snackbar_include = 2130903077;

    public static final int design_layout_tab_icon = 2130903078;

    public static final int design_layout_tab_text = 2130903079;

    public static final int design_menu_item_action_area = 2130903080;

    public static final int design_navigation_item = 2130903081;

    public static final int design_navigation_item_header = 2130903082;

    public static final int design_navigation_item_separator = 2130903083;

    public static final int design_navigation_item_subheader = 2130903084;

    public static final int design_navigation_menu = 2130903085;

    public static final int design_navigation_menu_item = 2130903086;

    /**
     * The two exo_ entries hold 2130903087 and 2130903088, just before the fragment_ group.
     */
    public static final int exo_playback_control_view = 2130903087;

    public static final int exo_simple_player_view = 2130903088;

    /**
     * The 43 fragment_ entries form the largest group, 2130903089 through 2130903131, ending with
     * fragment_storytelling_magazine_presenter.
     */
    public static final int fragment_app_menu = 2130903089;

    public static final int fragment_bookmarks = 2130903090;

    public static final int fragment_channel = 2130903091;

    public static final int fragment_channel_article_content_loader = 2130903092;

    public static final int fragment_composer_connect = 2130903093;

    public static final int fragment_composer_no_connection = 2130903094;

    public static final int fragment_download_no_progress_dialog = 2130903095;

    public static final int fragment_download_progress_dialog = 2130903096;

    public static final int fragment_dynamic_content = 2130903097;

    public static final int fragment_empty_channel = 2130903098;

    public static final int fragment_fullscreen_gallery = 2130903099;

    public static final int fragment_fullscreen_image = 2130903100;

    public static final int fragment_kiosk_category_chooser = 2130903101;

    public static final int fragment_kiosk_channel_feed = 2130903102;

    public static final int fragment_kiosk_entitlement = 2130903103;

    public static final int fragment_kiosk_entitlement_app_start = 2130903104;

    public static final int fragment_kiosk_html_entitlement = 2130903105;

    public static final int fragment_kiosk_issue_preview = 2130903106;

    public static final int fragment_kiosk_manage_subscriptions = 2130903107;

    public static final int fragment_kiosk_manage_subscriptions_html = 2130903108;

    public static final int fragment_kiosk_payment_options = 2130903109;

    public static final int fragment_kiosk_promo = 2130903110;

    public static final int fragment_kiosk_publication = 2130903111;

    public static final int fragment_kiosk_publication_issues = 2130903112;

    public static final int fragment_kiosk_purchase_issue = 2130903113;

    public static final int fragment_kiosk_purple = 2130903114;

    public static final int fragment_kiosk_search = 2130903115;

    public static final int fragment_kiosk_subscription_codes = 2130903116;

    public static final int fragment_kiosk_subscriptions = 2130903117;

    public static final int fragment_loading_fragment_host = 2130903118;

    public static final int fragment_multi_issue_presenter = 2130903119;

    public static final int fragment_purple_manager_attachments = 2130903120;

    public static final int fragment_purple_manager_issue_versions = 2130903121;

    public static final int fragment_purple_manager_issues = 2130903122;

    public static final int fragment_purple_manager_login = 2130903123;

    public static final int fragment_purple_manager_note_content = 2130903124;

    public static final int fragment_purple_manager_notes = 2130903125;

    public static final int fragment_purple_manager_publications = 2130903126;

    public static final int fragment_purple_manager_workspace_versions = 2130903127;

    public static final int fragment_single_issue = 2130903128;

    public static final int fragment_single_issue_search = 2130903129;

    public static final int fragment_storytelling = 2130903130;

    public static final int fragment_storytelling_magazine_presenter = 2130903131;

    /**
     * As the 93rd constant this holds 2130903040 + 92 = 2130903132, which matches the position
     * rule.
     */
    public static final int handy = 2130903132;

    public static final int header_bookmark = 2130903133;

    /**
     * The eight inc_ entries take 2130903134 through 2130903141, directly after header_bookmark at
     * 2130903133.
     */
    public static final int inc_content_preview_suggestion_overlay = 2130903134;

    public static final int inc_issue_preview_issue_info = 2130903135;

    public static final int inc_kiosk_issue_info = 2130903136;

    public static final int inc_kiosk_no_issues = 2130903137;

    public static final int inc_kiosk_subscription = 2130903138;

    public static final int inc_kiosk_subscription_box_loading_overlay = 2130903139;

    public static final int inc_kiosk_subscription_code = 2130903140;

    public static final int inc_purchase_issue_info_placeholder = 2130903141;

    public static final int issue_ribbon = 2130903142;

    public static final int item_gallery = 2130903143;

    public static final int item_license = 2130903144;

    public static final int kiosk_search_result_channel_header_cell = 2130903145;

    public static final int kiosk_search_result_issue_cell = 2130903146;

    public static final int kiosk_search_result_page_cell = 2130903147;

    public static final int layout_nav_header = 2130903148;

    /**
     * The 21 list_item_ entries take 2130903149 through 2130903169, ending with
     * list_item_workspace_version.
     */
    public static final int list_item_bookmark = 2130903149;

    public static final int list_item_channel_article = 2130903150;

    public static final int list_item_composer_connect = 2130903151;

    public static final int list_item_issue = 2130903152;

    public static final int list_item_issue_attachment = 2130903153;

    public static final int list_item_issue_note = 2130903154;

    public static final int list_item_issue_preview_download_preview = 2130903155;

    public static final int list_item_issue_preview_issue_info_placeholder = 2130903156;

    public static final int list_item_issue_preview_toc_page = 2130903157;

    public static final int list_item_kiosk_gap = 2130903158;

    public static final int list_item_kiosk_line = 2130903159;

    public static final int list_item_kiosk_line_big = 2130903160;

    public static final int list_item_kiosk_no_issues = 2130903161;

    public static final int list_item_kiosk_promo = 2130903162;

    public static final int list_item_kiosk_tile = 2130903163;

    public static final int list_item_kiosk_tile_big = 2130903164;

    public static final int list_item_publication = 2130903165;

    public static final int list_item_toc = 2130903166;

    public static final int list_item_toc_legacy = 2130903167;

    public static final int list_item_version = 2130903168;

    public static final int list_item_workspace_version = 2130903169;

    /**
     * The eight notification_ entries take 2130903170 through 2130903177.
     */
    public static final int notification_media_action = 2130903170;

    public static final int notification_media_cancel_action = 2130903171;

    public static final int notification_template_big_media = 2130903172;

    public static final int notification_template_big_media_narrow = 2130903173;

    public static final int notification_template_lines = 2130903174;

    public static final int notification_template_media = 2130903175;

    public static final int notification_template_part_chronometer = 2130903176;

    public static final int notification_template_part_time = 2130903177;

    /**
     * The three overlay_tutorial_ entries take 2130903178 through 2130903180, ahead of
     * popup_presenter_storytelling_toc at 2130903181.
     */
    public static final int overlay_tutorial_footer = 2130903178;

    public static final int overlay_tutorial_header = 2130903179;

    public static final int overlay_tutorial_start = 2130903180;

    public static final int popup_presenter_storytelling_toc = 2130903181;

    /**
     * The three select_dialog_ entries take 2130903182 through 2130903184.
     */
    public static final int select_dialog_item_material = 2130903182;

    public static final int select_dialog_multichoice_material = 2130903183;

    public static final int select_dialog_singlechoice_material = 2130903184;

    public static final int showcase_button = 2130903185;

    /**
     * The four spinner_ entries take 2130903186 through 2130903189, after showcase_button at
     * 2130903185.
     */
    public static final int spinner_item_category = 2130903186;

    public static final int spinner_item_dropdown_publication = 2130903187;

    public static final int spinner_item_publication = 2130903188;

    public static final int spinner_publications = 2130903189;

    /**
     * The three st_ entries take 2130903190 through 2130903192.
     */
    public static final int st_activity_fullscreen_video = 2130903190;

    public static final int st_exoplayer_playback_control_view = 2130903191;

    public static final int st_gallery_thumbnail = 2130903192;

    public static final int support_simple_spinner_dropdown_item = 2130903193;

    public static final int view_gallery = 2130903194;

    public static final int view_media_controller = 2130903195;

    /**
     * The two workspace_presenter_ entries hold 2130903196 and 2130903197.
     */
    public static final int workspace_presenter_page_status_spinner = 2130903196;

    public static final int workspace_presenter_page_status_spinner_item = 2130903197;

    /**
     * Last by name, this holds the highest value: as the 159th constant it is 2130903040 + 158 =
     * 2130903198.
     */
    public static final int zoomable_root_stage_container = 2130903198;

}
