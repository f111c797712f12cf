/*
 * Holds a single final class made only of public static final int fields, each tying a name to a
 * fixed number so other code can write the name instead of the literal. There are no methods, no
 * instance state and no call order to respect; the constants are the only shared state. Each
 * initializer is a constant expression, so the Java compiler copies the number into every class
 * that reads the field. A changed value here therefore reaches a caller only after that caller is
 * recompiled; until then it keeps the old number.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Declared final so no subclass can add or hide fields. No constructor is written, so the compiler
 * supplies a default one, but the class has no instance fields and an instance would hold nothing.
 * Because every field is a compile-time int constant, a field can serve as a case label in a
 * switch and can be compared with ==.
 */
public final class PurpleResourceIds {

    /**
     * Fields are listed alphabetically by name. Here the values also happen to follow that order:
     * the 19 abc_ fields rise by one from 2131165241 to abc_toolbar_collapse_description at
     * 2131165259. Most of the file does not line up like this, so a field's value can't be worked
     * out from its place in the list.
     */
    public static final int abc_action_bar_home_description = 2131165241;

    public static final int abc_action_bar_home_description_format = 2131165242;

    public static final int abc_action_bar_home_subtitle_description_format = 2131165243;

    public static final int abc_action_bar_up_description = 2131165244;

    public static final int abc_action_menu_overflow_description = 2131165245;

    public static final int abc_action_mode_done = 2131165246;

    public static final int abc_activity_chooser_view_see_all = 2131165247;

    public static final int abc_activitychooserview_choose_application = 2131165248;

    public static final int abc_capital_off = 2131165249;

    public static final int abc_capital_on = 2131165250;

    public static final int abc_search_hint = 2131165251;

    public static final int abc_searchview_description_clear = 2131165252;

    public static final int abc_searchview_description_query = 2131165253;

    public static final int abc_searchview_description_search = 2131165254;

    public static final int abc_searchview_description_submit = 2131165255;

    public static final int abc_searchview_description_voice = 2131165256;

    public static final int abc_shareactionprovider_share_with = 2131165257;

    public static final int abc_shareactionprovider_share_with_application = 2131165258;

    public static final int abc_toolbar_collapse_description = 2131165259;

    /**
     * Value order breaks from name order right here. activate holds 2131165475, but the next
     * field, all_issues, holds the smaller 2131165422. Look up a field's own initializer rather
     * than assuming it is one more than its neighbour.
     */
    public static final int activate = 2131165475;

    public static final int all_issues = 2131165422;

    /**
     * The three androidpdf fields run opposite to their names. androidpdf_serial is 2131165278,
     * androidpdf_company_name is 2131165279 and androidpdf_company_email is 2131165280, so the
     * alphabetically last name has the lowest value.
     */
    public static final int androidpdf_company_email = 2131165280;

    public static final int androidpdf_company_name = 2131165279;

    public static final int androidpdf_serial = 2131165278;

    /**
     * The app_ fields are spread widely, from app_type at 2131165277 up to
     * app_status_offline_android at 2131165375. Sharing a prefix says nothing about sharing a
     * numeric range.
     */
    public static final int app_access_denied_message = 2131165368;

    public static final int app_force_update = 2131165370;

    public static final int app_force_update_message_android = 2131165369;

    /**
     * app_id, app_name and app_version hold 2131165294, 2131165295 and 2131165296. These three
     * consecutive values happen to follow the alphabetical order of the names as well.
     */
    public static final int app_id = 2131165294;

    public static final int app_info = 2131165362;

    public static final int app_menu_current_issue = 2131165365;

    public static final int app_name = 2131165295;

    public static final int app_orientation_phone = 2131165302;

    public static final int app_orientation_tablet = 2131165303;

    public static final int app_state_retry = 2131165371;

    public static final int app_status_locale_changed_android = 2131165374;

    public static final int app_status_offline_android = 2131165375;

    public static final int app_status_request_failed_android = 2131165373;

    public static final int app_template_kiosk = 2131165306;

    public static final int app_template_presenter_default = 2131165305;

    public static final int app_type = 2131165277;

    public static final int app_unsuitable_android = 2131165372;

    public static final int app_version = 2131165296;

    public static final int app_version_title = 2131165356;

    public static final int appbar_scrolling_view_behavior = 2131165238;

    /**
     * At 2131165184, auth_google_play_services_client_google_display_name holds the smallest value
     * in the class. The facebook field just above it is one higher at 2131165185, even though its
     * name sorts first.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131165185;

    public static final int auth_google_play_services_client_google_display_name = 2131165184;

    /**
     * base_backend_url is 2131165299 and base_url is 2131165298. The longer name sorts first here
     * but carries the larger number.
     */
    public static final int base_backend_url = 2131165299;

    public static final int base_url = 2131165298;

    public static final int billing_service = 2131165320;

    public static final int bonjour_service_bind_error = 2131165344;

    public static final int bookmarks = 2131165376;

    public static final int bookmarks_add_tooltip_android = 2131165551;

    public static final int bookmarks_delete_message = 2131165379;

    public static final int bookmarks_delete_title = 2131165378;

    public static final int bookmarks_delete_tooltip_android = 2131165552;

    public static final int bookmarks_empty = 2131165377;

    public static final int bookmarks_image_type = 2131165333;

    public static final int bottom_sheet_behavior = 2131165239;

    public static final int cancel = 2131165288;

    public static final int channel_article_not_found_message = 2131165462;

    public static final int channel_article_not_found_title = 2131165461;

    public static final int channel_article_transition = 2131165330;

    public static final int channel_empty = 2131165414;

    /**
     * Each *_version field has a matching *_scm_version field exactly one higher. Here
     * channel_presenter_version is 2131165316 and channel_presenter_scm_version is 2131165317. The
     * same holds for kiosk_presenter (2131165314/2131165315), purple_kiosk
     * (2131165312/2131165313), purplekit (2131165310/2131165311), scripting
     * (2131165261/2131165262), storytelling (2131165270/2131165271) and workspace_presenter
     * (2131165318/2131165319). Because of the name order, the scm field always appears above its
     * partner in the listing.
     */
    public static final int channel_presenter_scm_version = 2131165317;

    public static final int channel_presenter_version = 2131165316;

    public static final int character_counter_pattern = 2131165240;

    public static final int close = 2131165349;

    public static final int coming_soon = 2131165410;

    /**
     * The common_google_play_services fields fall between 2131165186 and 2131165235 but are not in
     * name order. For example, install_title is 2131165211, install_text_phone 2131165212,
     * install_text_tablet 2131165213 and install_button 2131165214, while alphabetically the
     * button comes first.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131165231;

    public static final int common_google_play_services_enable_button = 2131165217;

    public static final int common_google_play_services_enable_text = 2131165216;

    public static final int common_google_play_services_enable_title = 2131165215;

    public static final int common_google_play_services_install_button = 2131165214;

    public static final int common_google_play_services_install_text_phone = 2131165212;

    public static final int common_google_play_services_install_text_tablet = 2131165213;

    public static final int common_google_play_services_install_title = 2131165211;

    public static final int common_google_play_services_invalid_account_text = 2131165226;

    public static final int common_google_play_services_invalid_account_title = 2131165225;

    public static final int common_google_play_services_network_error_text = 2131165224;

    public static final int common_google_play_services_network_error_title = 2131165223;

    public static final int common_google_play_services_notification_ticker = 2131165210;

    public static final int common_google_play_services_restricted_profile_text = 2131165235;

    public static final int common_google_play_services_restricted_profile_title = 2131165234;

    public static final int common_google_play_services_sign_in_failed_text = 2131165233;

    public static final int common_google_play_services_sign_in_failed_title = 2131165232;

    public static final int common_google_play_services_unknown_issue = 2131165186;

    public static final int common_google_play_services_unsupported_text = 2131165228;

    public static final int common_google_play_services_unsupported_title = 2131165227;

    public static final int common_google_play_services_update_button = 2131165229;

    public static final int common_google_play_services_update_text = 2131165219;

    public static final int common_google_play_services_update_title = 2131165218;

    public static final int common_google_play_services_updating_text = 2131165222;

    public static final int common_google_play_services_updating_title = 2131165221;

    public static final int common_google_play_services_wear_update_text = 2131165220;

    public static final int common_open_on_phone = 2131165230;

    /**
     * common_signin_button_text (2131165236) and its _long form (2131165237) are followed directly
     * in value by appbar_scrolling_view_behavior (2131165238), bottom_sheet_behavior (2131165239)
     * and character_counter_pattern (2131165240). Values that are next to each other can belong to
     * fields far apart in this listing.
     */
    public static final int common_signin_button_text = 2131165236;

    public static final int common_signin_button_text_long = 2131165237;

    /**
     * The nine composer_ fields use exactly the nine values 2131165385 to 2131165393, just not
     * alphabetically. connect_error is 2131165385, no_connection_message 2131165387 and
     * connect_wifi_hint the highest at 2131165393.
     */
    public static final int composer_connect_error = 2131165385;

    public static final int composer_connect_retry = 2131165386;

    public static final int composer_connect_scanning_wifi_for_composers = 2131165392;

    public static final int composer_connect_title = 2131165390;

    public static final int composer_connect_wifi_hint = 2131165393;

    public static final int composer_introduction_header = 2131165388;

    public static final int composer_introduction_message = 2131165389;

    public static final int composer_no_connection_message = 2131165387;

    public static final int composer_testing_wifi_connection = 2131165391;

    public static final int connection = 2131165360;

    public static final int delete = 2131165282;

    public static final int delete_issue_message_android = 2131165435;

    public static final int delete_issue_title = 2131165434;

    public static final int delete_subscription_code = 2131165474;

    public static final int device_model = 2131165358;

    public static final int device_title = 2131165355;

    /**
     * The dialog_cannot_open_paid_issue fields run title 2131165447, message 2131165448, purchase
     * 2131165449 and cancel 2131165450. This is the reverse of how cancel, message, purchase and
     * title sort by name.
     */
    public static final int dialog_cannot_open_paid_issue_cancel = 2131165450;

    public static final int dialog_cannot_open_paid_issue_message = 2131165448;

    public static final int dialog_cannot_open_paid_issue_purchase = 2131165449;

    public static final int dialog_cannot_open_paid_issue_title = 2131165447;

    public static final int dialog_download_not_enough_space_message_android = 2131165467;

    public static final int dialog_download_not_enough_space_title = 2131165466;

    public static final int dialog_download_unknown_error_message = 2131165464;

    public static final int dialog_extraction_error_message = 2131165465;

    public static final int dialog_extraction_not_enough_space_message = 2131165469;

    public static final int dialog_extraction_not_enough_space_title = 2131165468;

    public static final int dialog_issue_not_found_title = 2131165436;

    public static final int dialog_new_article_version_available_message = 2131165444;

    public static final int dialog_new_article_version_available_title = 2131165443;

    public static final int dialog_new_article_version_available_update = 2131165445;

    public static final int dialog_new_article_version_available_view_old = 2131165446;

    public static final int dialog_new_version_available_message = 2131165440;

    public static final int dialog_new_version_available_title = 2131165439;

    public static final int dialog_new_version_available_view_old = 2131165442;

    public static final int dialog_offline_message = 2131165431;

    public static final int dialog_offline_title = 2131165432;

    public static final int dialog_read_permission_expired_message = 2131165451;

    public static final int done = 2131165291;

    public static final int download = 2131165287;

    public static final int download_failed = 2131165458;

    /**
     * The seven download_progress_dialog fields fill 2131165394 to 2131165400.
     * remaining_time_android is lowest, followed by download_speed_android,
     * default_status_android, status_connecting_android, status_is_queued_android,
     * status_in_progress_android and status_failed_android.
     */
    public static final int download_progress_dialog_default_status_android = 2131165396;

    public static final int download_progress_dialog_download_speed_android = 2131165395;

    public static final int download_progress_dialog_remaining_time_android = 2131165394;

    public static final int download_progress_dialog_status_connecting_android = 2131165397;

    public static final int download_progress_dialog_status_failed_android = 2131165400;

    public static final int download_progress_dialog_status_in_progress_android = 2131165399;

    public static final int download_progress_dialog_status_is_queued_android = 2131165398;

    public static final int download_suggestion_message = 2131165549;

    public static final int downloading = 2131165455;

    public static final int dummy = 2131165272;

    public static final int dynamic_resources_last_modified = 2131165304;

    public static final int edit = 2131165290;

    /**
     * The 26 entitlement_ fields fill exactly 2131165476 to 2131165501. entitlement_title is the
     * lowest and entitlement_error_parameter the highest, so this group shares no value with any
     * field outside it.
     */
    public static final int entitlement_auto_logout_description = 2131165491;

    public static final int entitlement_cancel = 2131165486;

    public static final int entitlement_error_authentication_error = 2131165497;

    public static final int entitlement_error_dialog_message_connection = 2131165493;

    public static final int entitlement_error_dialog_title = 2131165492;

    public static final int entitlement_error_installation_limit_exceeded = 2131165499;

    public static final int entitlement_error_parameter = 2131165501;

    public static final int entitlement_error_system = 2131165500;

    public static final int entitlement_error_unknown = 2131165494;

    public static final int entitlement_error_user_deactivated = 2131165496;

    public static final int entitlement_error_wrong_credentials = 2131165495;

    public static final int entitlement_error_wrong_password = 2131165498;

    public static final int entitlement_info = 2131165482;

    public static final int entitlement_logged_in_description = 2131165483;

    public static final int entitlement_login = 2131165485;

    public static final int entitlement_login_description = 2131165477;

    public static final int entitlement_logout = 2131165484;

    public static final int entitlement_logout_dialog_cancel = 2131165490;

    public static final int entitlement_logout_dialog_message = 2131165488;

    public static final int entitlement_logout_dialog_ok = 2131165489;

    public static final int entitlement_logout_dialog_title = 2131165487;

    public static final int entitlement_name = 2131165478;

    public static final int entitlement_password = 2131165479;

    public static final int entitlement_recover_password = 2131165481;

    public static final int entitlement_register = 2131165480;

    public static final int entitlement_title = 2131165476;

    public static final int error_tap_to_retry = 2131165457;

    /**
     * The seven exo_controls fields run 2131165263 to 2131165269 in the same order as their names.
     * They sit between scripting_scm_version at 2131165262 and storytelling_version at 2131165270.
     */
    public static final int exo_controls_fastforward_description = 2131165263;

    public static final int exo_controls_next_description = 2131165264;

    public static final int exo_controls_pause_description = 2131165265;

    public static final int exo_controls_play_description = 2131165266;

    public static final int exo_controls_previous_description = 2131165267;

    public static final int exo_controls_rewind_description = 2131165268;

    public static final int exo_controls_stop_description = 2131165269;

    public static final int extracting = 2131165456;

    public static final int feedback_body_template = 2131165351;

    public static final int feedback_email_address = 2131165309;

    public static final int feedback_subject_android = 2131165352;

    public static final int gcm_sender_id = 2131165276;

    public static final int hint = 2131165292;

    public static final int inapp_browser_back = 2131165381;

    public static final int inapp_browser_forward = 2131165382;

    public static final int inapp_browser_load_failed_error = 2131165384;

    public static final int inapp_browser_open_external = 2131165383;

    public static final int inapp_browser_reload = 2131165380;

    public static final int install = 2131165415;

    public static final int issue = 2131165453;

    public static final int issue_update = 2131165441;

    public static final int issues_empty = 2131165413;

    public static final int kiosk = 2131165284;

    /**
     * The kiosk_entitlement fields run from custom_ui_login_url at 2131165323 through
     * login_text_field_type (2131165324), login_password_field_type (2131165325),
     * login_link_register (2131165326) and login_link_recovery (2131165327) to login_link_more
     * (2131165328). kiosk_subscription_custom_ui_url follows at 2131165329.
     */
    public static final int kiosk_entitlement_custom_ui_login_url = 2131165323;

    public static final int kiosk_entitlement_login_link_more = 2131165328;

    public static final int kiosk_entitlement_login_link_recovery = 2131165327;

    public static final int kiosk_entitlement_login_link_register = 2131165326;

    public static final int kiosk_entitlement_login_password_field_type = 2131165325;

    public static final int kiosk_entitlement_login_text_field_type = 2131165324;

    public static final int kiosk_help_overlay_button_text_font = 2131165335;

    public static final int kiosk_help_overlay_description_text_font = 2131165336;

    public static final int kiosk_help_overlay_title_text_font = 2131165334;

    public static final int kiosk_issue_cell_subscribe = 2131165502;

    public static final int kiosk_issue_description_template = 2131165321;

    public static final int kiosk_issue_not_found_message = 2131165460;

    public static final int kiosk_issue_not_found_title = 2131165459;

    public static final int kiosk_load_failed = 2131165407;

    public static final int kiosk_presenter_scm_version = 2131165315;

    public static final int kiosk_presenter_version = 2131165314;

    public static final int kiosk_preview_type = 2131165322;

    public static final int kiosk_search_error_offline = 2131165430;

    public static final int kiosk_search_issue_not_available_download = 2131165426;

    public static final int kiosk_search_issue_not_available_purchase = 2131165427;

    public static final int kiosk_search_issue_not_available_title = 2131165428;

    public static final int kiosk_subscription_custom_ui_url = 2131165329;

    public static final int loading = 2131165283;

    public static final int made_with_purple = 2131165343;

    /**
     * The 43 manager_connect fields fill exactly 2131165503 to 2131165545. email_android is the
     * lowest and presenter_empty_content_workspace_android the highest, but inside that span the
     * values skip around relative to the names.
     */
    public static final int manager_connect_actionbar_title_android = 2131165510;

    public static final int manager_connect_attachments_delete_message_android = 2131165542;

    public static final int manager_connect_attachments_name_android = 2131165541;

    public static final int manager_connect_attachments_title_android = 2131165540;

    public static final int manager_connect_email_android = 2131165503;

    public static final int manager_connect_empty_list_android = 2131165512;

    public static final int manager_connect_issues_active_android = 2131165520;

    public static final int manager_connect_issues_name_android = 2131165519;

    public static final int manager_connect_issues_open_workspace_android = 2131165522;

    public static final int manager_connect_issues_title_android = 2131165518;

    public static final int manager_connect_issues_view_versions_android = 2131165521;

    public static final int manager_connect_login_android = 2131165506;

    public static final int manager_connect_login_error_text_android = 2131165509;

    public static final int manager_connect_login_introduction_text_android = 2131165508;

    public static final int manager_connect_logo_text_android = 2131165511;

    public static final int manager_connect_logout_android = 2131165507;

    public static final int manager_connect_notes_delete_message_android = 2131165538;

    public static final int manager_connect_notes_edit_note_android = 2131165537;

    public static final int manager_connect_notes_enter_note_hint_android = 2131165536;

    public static final int manager_connect_notes_new_note_android = 2131165534;

    public static final int manager_connect_notes_title_android = 2131165535;

    public static final int manager_connect_number_of_pages_android = 2131165539;

    public static final int manager_connect_password_android = 2131165504;

    public static final int manager_connect_presenter_empty_content_headline_android = 2131165543;

    public static final int manager_connect_presenter_empty_content_issue_android = 2131165544;

    public static final int manager_connect_presenter_empty_content_workspace_android = 2131165545;

    public static final int manager_connect_publications_account_android = 2131165514;

    public static final int manager_connect_publications_issues_android = 2131165516;

    public static final int manager_connect_publications_name_android = 2131165515;

    public static final int manager_connect_publications_title_android = 2131165513;

    public static final int manager_connect_publications_view_issues_android = 2131165517;

    public static final int manager_connect_sign_up_android = 2131165505;

    public static final int manager_connect_version_date_android = 2131165525;

    public static final int manager_connect_version_number_android = 2131165524;

    public static final int manager_connect_version_published_preview_android = 2131165527;

    public static final int manager_connect_version_published_release_android = 2131165526;

    public static final int manager_connect_versions_title_android = 2131165523;

    public static final int manager_connect_view_version_android = 2131165528;

    public static final int manager_connect_workspace_first_entry_android = 2131165533;

    public static final int manager_connect_workspace_version_date_android = 2131165531;

    public static final int manager_connect_workspace_version_name_android = 2131165530;

    public static final int manager_connect_workspace_versions_title_android = 2131165529;

    public static final int manager_connect_workspace_view_version_android = 2131165532;

    public static final int manufacturer = 2131165359;

    public static final int missing_fonts_dialog_message_android = 2131165550;

    public static final int mode = 2131165297;

    public static final int my_issues = 2131165421;

    public static final int newsfeed = 2131165293;

    public static final int no_toc_available_android = 2131165547;

    public static final int notices_close = 2131165208;

    public static final int notices_default_style = 2131165206;

    public static final int notices_style = 2131165337;

    public static final int notices_title = 2131165207;

    /**
     * The six notification_download fields hold 2131165401 to 2131165406. running_text is lowest,
     * followed by complete_text, remaining_time, download_speed and verify, with failed_short
     * last. Alphabetical order would put complete_text first.
     */
    public static final int notification_download_complete_text_android = 2131165402;

    public static final int notification_download_download_speed_android = 2131165404;

    public static final int notification_download_failed_short_android = 2131165406;

    public static final int notification_download_remaining_time_android = 2131165403;

    public static final int notification_download_running_text_android = 2131165401;

    public static final int notification_download_verify_android = 2131165405;

    public static final int notification_new_content_available_android = 2131165418;

    public static final int notification_tap_to_view_android = 2131165419;

    /**
     * ok is 2131165209, one above notices_close at 2131165208. notices_default_style (2131165206)
     * and notices_title (2131165207) complete that run, while notices_style sits far away at
     * 2131165337.
     */
    public static final int ok = 2131165209;

    public static final int open = 2131165348;

    public static final int open_issue = 2131165408;

    public static final int open_source_licenses = 2131165364;

    public static final int os_version = 2131165357;

    public static final int pause = 2131165289;

    public static final int permission_rationale_title_android = 2131165361;

    public static final int platform = 2131165300;

    /**
     * Four of the pref_ fields are consecutive, 2131165338 to 2131165341, starting with
     * pref_kiosk_selected_category_identifier. pref_tracking_enabled stands apart at 2131165275.
     */
    public static final int pref_kiosk_channel_feed_tutorial_finished = 2131165340;

    public static final int pref_kiosk_selected_category_identifier = 2131165338;

    public static final int pref_kiosk_selected_category_tags = 2131165339;

    public static final int pref_last_single_issue_kiosk_check = 2131165341;

    public static final int pref_tracking_enabled = 2131165275;

    public static final int presenter_content_fit_strategy = 2131165332;

    public static final int preview = 2131165452;

    public static final int purchase = 2131165286;

    public static final int purchase_issue_error_message_android = 2131165433;

    public static final int purchase_subscription_one_week = 2131165437;

    public static final int purchase_subscription_one_year = 2131165438;

    public static final int purchase_suggestion_message = 2131165548;

    public static final int purple_kiosk_scm_version = 2131165313;

    public static final int purple_kiosk_version = 2131165312;

    public static final int purple_manager_website = 2131165342;

    public static final int purplekit_scm_version = 2131165311;

    public static final int purplekit_version = 2131165310;

    public static final int purplemanager_connect_sign_up_url = 2131165308;

    public static final int queued = 2131165412;

    public static final int recommendation = 2131165346;

    /**
     * Like every field here, this holds only an int, 2131165307. Its name describes the entry the
     * number refers to, not the value of the field itself.
     */
    public static final int reporting_hockey_api_key = 2131165307;

    public static final int resume = 2131165409;

    public static final int retry = 2131165281;

    public static final int save = 2131165285;

    public static final int scripting_scm_version = 2131165262;

    public static final int scripting_version = 2131165261;

    public static final int search = 2131165347;

    public static final int search_error_unknown = 2131165429;

    public static final int search_for = 2131165425;

    public static final int search_message = 2131165366;

    public static final int search_result_empty = 2131165424;

    public static final int search_results_for_android = 2131165423;

    public static final int send_feedback_android = 2131165353;

    public static final int setting_tracking_description_android = 2131165554;

    public static final int setting_tracking_title_android = 2131165553;

    public static final int settings = 2131165350;

    public static final int share = 2131165345;

    /**
     * The 16 single_issue_ fields fill 2131165555 to 2131165570. Each title is one below its
     * message, for example single_issue_download_failed_title is 2131165567 and the message is
     * 2131165568, even though message sorts first by name.
     */
    public static final int single_issue_download_failed_message = 2131165568;

    public static final int single_issue_download_failed_title = 2131165567;

    public static final int single_issue_download_message = 2131165556;

    public static final int single_issue_download_title = 2131165555;

    public static final int single_issue_downloading_message = 2131165566;

    public static final int single_issue_downloading_title = 2131165565;

    public static final int single_issue_no_content_message = 2131165570;

    public static final int single_issue_no_content_title = 2131165569;

    public static final int single_issue_no_wifi_message = 2131165564;

    public static final int single_issue_no_wifi_title = 2131165563;

    public static final int single_issue_offline_message = 2131165562;

    public static final int single_issue_offline_title = 2131165561;

    public static final int single_issue_skip_update = 2131165560;

    public static final int single_issue_update = 2131165559;

    public static final int single_issue_update_message = 2131165558;

    public static final int single_issue_update_title = 2131165557;

    public static final int status_bar_notification_info_overflow = 2131165260;

    public static final int storytelling_error_message = 2131165273;

    public static final int storytelling_presenter_mode = 2131165331;

    public static final int storytelling_scm_version = 2131165271;

    public static final int storytelling_version = 2131165270;

    public static final int subscription_active = 2131165420;

    public static final int subscription_code = 2131165470;

    public static final int subscription_code_duplicate = 2131165472;

    public static final int subscription_code_message = 2131165471;

    public static final int subscription_code_placeholder = 2131165473;

    public static final int subscription_code_unexpected_server_error_android = 2131165417;

    public static final int subscriptions = 2131165416;

    public static final int table_of_contents = 2131165546;

    public static final int tap_to_download = 2131165454;

    public static final int test_app_message_android = 2131165367;

    /**
     * The five transition_name_issue fields use 2131165571 to 2131165575. thumb_with_id is lowest,
     * then title, pages, control and toc.
     */
    public static final int transition_name_issue_control = 2131165574;

    public static final int transition_name_issue_pages = 2131165573;

    public static final int transition_name_issue_thumb_with_id = 2131165571;

    public static final int transition_name_issue_title = 2131165572;

    public static final int transition_name_issue_toc = 2131165575;

    public static final int ui_orientation = 2131165301;

    public static final int update_available = 2131165411;

    public static final int update_kiosk = 2131165463;

    public static final int version_information = 2131165363;

    public static final int version_title = 2131165354;

    public static final int video_loading_error_message_android = 2131165274;

    /**
     * The five workspace_presenter_page_status fields run draft 2131165576, review 2131165577,
     * approved 2131165578, locked 2131165579 and locked_by 2131165580. locked_by holds the largest
     * value in the class.
     */
    public static final int workspace_presenter_page_status_approved_android = 2131165578;

    public static final int workspace_presenter_page_status_draft_android = 2131165576;

    public static final int workspace_presenter_page_status_locked_android = 2131165579;

    public static final int workspace_presenter_page_status_locked_by_android = 2131165580;

    public static final int workspace_presenter_page_status_review_android = 2131165577;

    /**
     * With workspace_presenter_scm_version at 2131165319 one above this field, this is the last
     * *_version pair in the listing. As in every such pair, the plain version is the lower of the
     * two.
     */
    public static final int workspace_presenter_scm_version = 2131165319;

    public static final int workspace_presenter_version = 2131165318;

}
