/*
 * Holds a flat table of named int values that other code reads as static fields by name. Most
 * fields get their value in the declaration, so they are compile-time constants that the Java
 * compiler copies into each class that uses them. Fifteen fields are declared final with no value
 * and are filled in by the static initializer at the end when the class is first initialized, so
 * callers read those at run time. Nothing here is computed, and no method exists.
 */
package com.raltalor.purple.android.app.purple;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * state, and every value is read through the class. Because initialized static final int fields
 * are inlined where they are used, changing one of those numbers has no effect on other classes
 * until they are recompiled as well.
 */
public final class DimenResources {

    /**
     * Fields are listed by name, not by value. For example, abc_action_bar_content_inset_material
     * is 2131492933, while the next field, abc_action_bar_default_height_material, is 2131492921,
     * which is 12 lower. Code must not assume that neighbouring declarations hold neighbouring or
     * ascending numbers.
     */
    public static final int abc_action_bar_content_inset_material = 2131492933;
    public static final int abc_action_bar_default_height_material = 2131492921;
    public static final int abc_action_bar_default_padding_end_material = 2131492934;
    public static final int abc_action_bar_default_padding_start_material = 2131492935;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131492937;
    public static final int abc_action_bar_overflow_padding_end_material = 2131492938;
    public static final int abc_action_bar_overflow_padding_start_material = 2131492939;
    public static final int abc_action_bar_progress_bar_size = 2131492922;
    public static final int abc_action_bar_stacked_max_height = 2131492940;
    public static final int abc_action_bar_stacked_tab_max_width = 2131492941;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131492942;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131492943;
    public static final int abc_action_button_min_height_material = 2131492944;
    public static final int abc_action_button_min_width_material = 2131492945;
    public static final int abc_action_button_min_width_overflow_material = 2131492946;
    /**
     * This value, 2131492920, is lower than every other abc_ field around it, which again shows
     * that value order and name order differ.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131492920;
    public static final int abc_button_inset_horizontal_material = 2131492947;
    public static final int abc_button_inset_vertical_material = 2131492948;
    public static final int abc_button_padding_horizontal_material = 2131492949;
    public static final int abc_button_padding_vertical_material = 2131492950;
    public static final int abc_config_prefDialogWidth = 2131492925;
    public static final int abc_control_corner_material = 2131492951;
    public static final int abc_control_inset_material = 2131492952;
    public static final int abc_control_padding_material = 2131492953;
    public static final int abc_dialog_fixed_height_major = 2131492926;
    public static final int abc_dialog_fixed_height_minor = 2131492927;
    public static final int abc_dialog_fixed_width_major = 2131492928;
    public static final int abc_dialog_fixed_width_minor = 2131492929;
    public static final int abc_dialog_list_padding_vertical_material = 2131492954;
    public static final int abc_dialog_min_width_major = 2131492930;
    public static final int abc_dialog_min_width_minor = 2131492931;
    public static final int abc_dialog_padding_material = 2131492955;
    public static final int abc_dialog_padding_top_material = 2131492956;
    public static final int abc_disabled_alpha_material_dark = 2131492957;
    public static final int abc_disabled_alpha_material_light = 2131492958;
    public static final int abc_dropdownitem_icon_width = 2131492959;
    public static final int abc_dropdownitem_text_padding_left = 2131492960;
    public static final int abc_dropdownitem_text_padding_right = 2131492961;
    public static final int abc_edit_text_inset_bottom_material = 2131492962;
    public static final int abc_edit_text_inset_horizontal_material = 2131492963;
    public static final int abc_edit_text_inset_top_material = 2131492964;
    public static final int abc_floating_window_z = 2131492965;
    public static final int abc_list_item_padding_horizontal_material = 2131492966;
    public static final int abc_panel_menu_list_width = 2131492967;
    public static final int abc_search_view_preferred_width = 2131492968;
    public static final int abc_search_view_text_min_width = 2131492932;
    public static final int abc_seekbar_track_background_height_material = 2131492969;
    public static final int abc_seekbar_track_progress_height_material = 2131492970;
    public static final int abc_select_dialog_padding_start_material = 2131492971;
    public static final int abc_switch_padding = 2131492936;
    public static final int abc_text_size_body_1_material = 2131492972;
    public static final int abc_text_size_body_2_material = 2131492973;
    public static final int abc_text_size_button_material = 2131492974;
    public static final int abc_text_size_caption_material = 2131492975;
    public static final int abc_text_size_display_1_material = 2131492976;
    public static final int abc_text_size_display_2_material = 2131492977;
    public static final int abc_text_size_display_3_material = 2131492978;
    public static final int abc_text_size_display_4_material = 2131492979;
    public static final int abc_text_size_headline_material = 2131492980;
    public static final int abc_text_size_large_material = 2131492981;
    public static final int abc_text_size_medium_material = 2131492982;
    public static final int abc_text_size_menu_material = 2131492983;
    public static final int abc_text_size_small_material = 2131492984;
    public static final int abc_text_size_subhead_material = 2131492985;
    /**
     * The two toolbar text sizes, 2131492923 here and 2131492924 two lines down, sit apart from
     * the other abc_text_size_ values, which run from 2131492972 to 2131492986.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131492923;
    public static final int abc_text_size_title_material = 2131492986;
    public static final int abc_text_size_title_material_toolbar = 2131492924;
    /**
     * These plain names lie between the default_ indicator values and the abc_ block. For example,
     * action_bar_offset is 2131492878, just after default_title_indicator_top_padding at
     * 2131492877.
     */
    public static final int action_bar_offset = 2131492878;
    public static final int activity_horizontal_margin = 2131493020;
    public static final int activity_vertical_margin = 2131493021;
    public static final int button_margin = 2131492879;
    public static final int cardview_compat_inset_shadow = 2131492914;
    public static final int cardview_default_elevation = 2131492915;
    public static final int cardview_default_radius = 2131492916;
    /**
     * 2131492864 is the lowest value in the table. The fourteen default_ indicator fields that
     * follow run without a gap from 2131492864 to 2131492877 in their declaration order, which is
     * one of the few places where name order and value order agree.
     */
    public static final int default_circle_indicator_gap_width = 2131492864;
    public static final int default_circle_indicator_radius = 2131492865;
    public static final int default_circle_indicator_stroke_width = 2131492866;
    public static final int default_line_indicator_gap_width = 2131492867;
    public static final int default_line_indicator_line_width = 2131492868;
    public static final int default_line_indicator_stroke_width = 2131492869;
    public static final int default_title_indicator_clip_padding = 2131492870;
    public static final int default_title_indicator_footer_indicator_height = 2131492871;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131492872;
    public static final int default_title_indicator_footer_line_height = 2131492873;
    public static final int default_title_indicator_footer_padding = 2131492874;
    public static final int default_title_indicator_text_size = 2131492875;
    public static final int default_title_indicator_title_padding = 2131492876;
    public static final int default_title_indicator_top_padding = 2131492877;
    /**
     * Most design_ fields run upward from 2131492893. Some, such as design_navigation_max_width at
     * 2131492885 and design_tab_scrollable_min_width at 2131492892, fall below that run even
     * though they are declared among it.
     */
    public static final int design_appbar_elevation = 2131492893;
    public static final int design_bottom_sheet_modal_elevation = 2131492894;
    public static final int design_bottom_sheet_modal_peek_height = 2131492895;
    public static final int design_fab_border_width = 2131492896;
    public static final int design_fab_elevation = 2131492897;
    public static final int design_fab_image_size = 2131492898;
    public static final int design_fab_size_mini = 2131492899;
    public static final int design_fab_size_normal = 2131492900;
    public static final int design_fab_translation_z_pressed = 2131492901;
    public static final int design_navigation_elevation = 2131492902;
    public static final int design_navigation_icon_padding = 2131492903;
    public static final int design_navigation_icon_size = 2131492904;
    public static final int design_navigation_max_width = 2131492885;
    public static final int design_navigation_padding_bottom = 2131492905;
    public static final int design_navigation_separator_vertical_padding = 2131492906;
    public static final int design_snackbar_action_inline_max_width = 2131492886;
    public static final int design_snackbar_background_corner_radius = 2131492887;
    public static final int design_snackbar_elevation = 2131492907;
    public static final int design_snackbar_extra_spacing_horizontal = 2131492888;
    public static final int design_snackbar_max_width = 2131492889;
    public static final int design_snackbar_min_width = 2131492890;
    public static final int design_snackbar_padding_horizontal = 2131492908;
    public static final int design_snackbar_padding_vertical = 2131492909;
    public static final int design_snackbar_padding_vertical_2lines = 2131492891;
    public static final int design_snackbar_text_size = 2131492910;
    public static final int design_tab_max_width = 2131492911;
    public static final int design_tab_scrollable_min_width = 2131492892;
    public static final int design_tab_text_size = 2131492912;
    public static final int design_tab_text_size_2line = 2131492913;
    public static final int disabled_alpha_material_dark = 2131492987;
    public static final int disabled_alpha_material_light = 2131492988;
    public static final int exo_media_button_height = 2131492995;
    public static final int exo_media_button_width = 2131492996;
    public static final int fab_margin = 2131493022;
    public static final int footer_view_height = 2131493035;
    /**
     * In the entitlement group, the two ui_app_start fields (2131493181 and 2131493175) lie far
     * above the other entitlement values, which are 2131493091 to 2131493094.
     */
    public static final int fragment_kiosk_entitlement_button_height = 2131493093;
    public static final int fragment_kiosk_entitlement_button_width = 2131493094;
    public static final int fragment_kiosk_entitlement_field_height = 2131493092;
    public static final int fragment_kiosk_entitlement_icon_size = 2131493091;
    public static final int fragment_kiosk_entitlement_ui_app_start_height = 2131493181;
    public static final int fragment_kiosk_entitlement_ui_app_start_width = 2131493175;
    /**
     * This field and the next are blank finals. Java requires each one to be assigned exactly
     * once, in the static initializer below, or the class does not compile. They are not constant
     * variables, so other classes read them at run time, and they cannot be used as switch case
     * labels or as annotation values.
     */
    public static final int fragment_kiosk_issue_preview_recycler_side_margin;
    public static final int fragment_kiosk_issue_preview_recycler_start_margin;
    /**
     * From here on, fields with initializers are constant variables again, unlike the two blank
     * finals just above.
     */
    public static final int fragment_kiosk_issue_toc_container_layout_margin = 2131493183;
    public static final int fragment_kiosk_issue_toc_container_margin = 2131493040;
    public static final int fragment_kiosk_issue_toc_container_margin_left = 2131493178;
    public static final int fragment_kiosk_issue_toc_container_margin_top = 2131493168;
    public static final int fragment_kiosk_issue_toc_padding = 2131493177;
    public static final int fragment_kiosk_issue_toc_padding_bottom = 2131493167;
    public static final int fragment_kiosk_issue_toc_padding_left = 2131493165;
    public static final int fragment_kiosk_issue_toc_padding_right = 2131493166;
    public static final int fragment_kiosk_issue_toc_padding_top = 2131493164;
    public static final int fragment_kiosk_issue_toc_progress_title = 2131493041;
    public static final int fragment_kiosk_payment_options_margin = 2131493043;
    public static final int fragment_kiosk_payment_options_side_margin = 2131493044;
    public static final int fragment_kiosk_purchase_issue_container_margin_left = 2131493180;
    public static final int fragment_kiosk_purchase_issue_padding = 2131493179;
    public static final int fragment_kiosk_purchase_issue_padding_left = 2131493170;
    public static final int fragment_kiosk_purchase_issue_padding_right = 2131493171;
    public static final int fragment_kiosk_purchase_issue_padding_top = 2131493169;
    public static final int fragment_kiosk_purchase_issue_subscriptions_margin_top = 2131493042;
    public static final int fragment_kiosk_search_error_message_text_size = 2131493111;
    public static final int fragment_kiosk_subscription_codes_activate_height = 2131493090;
    public static final int fragment_kiosk_subscription_codes_activate_margin_left = 2131493088;
    public static final int fragment_kiosk_subscription_codes_activate_margin_top = 2131493087;
    public static final int fragment_kiosk_subscription_codes_activate_width = 2131493089;
    public static final int fragment_kiosk_subscription_codes_code_box_margin_left = 2131493174;
    public static final int fragment_kiosk_subscription_codes_code_height = 2131493084;
    public static final int fragment_kiosk_subscription_codes_code_margin_left = 2131493086;
    public static final int fragment_kiosk_subscription_codes_code_margin_right = 2131493159;
    public static final int fragment_kiosk_subscription_codes_code_margin_top = 2131493085;
    public static final int fragment_kiosk_subscription_codes_code_width = 2131493083;
    public static final int fragment_kiosk_subscription_codes_description_margin_top = 2131493082;
    public static final int fragment_kiosk_subscription_codes_height = 2131493073;
    public static final int fragment_kiosk_subscription_codes_icon_height = 2131493157;
    public static final int fragment_kiosk_subscription_codes_icon_margin_bottom = 2131493078;
    public static final int fragment_kiosk_subscription_codes_icon_margin_left = 2131493075;
    public static final int fragment_kiosk_subscription_codes_icon_margin_right = 2131493077;
    public static final int fragment_kiosk_subscription_codes_icon_margin_top = 2131493076;
    public static final int fragment_kiosk_subscription_codes_icon_size = 2131493079;
    public static final int fragment_kiosk_subscription_codes_icon_width = 2131493156;
    public static final int fragment_kiosk_subscription_codes_margin_top = 2131493074;
    public static final int fragment_kiosk_subscription_codes_padding = 2131493173;
    public static final int fragment_kiosk_subscription_codes_title_font_size = 2131493081;
    public static final int fragment_kiosk_subscription_codes_title_margin_left = 2131493158;
    public static final int fragment_kiosk_subscription_codes_title_margin_top = 2131493080;
    /**
     * All four header_bookmark_margin_ fields are blank finals. The static initializer gives them
     * 2131493026 (left), 2131493027 (right), 2131493028 (top) and 2131493029 (bottom), so their
     * value order differs from the name order here.
     */
    public static final int header_bookmark_margin_bottom;
    public static final int header_bookmark_margin_left;
    public static final int header_bookmark_margin_right;
    public static final int header_bookmark_margin_top;
    /**
     * header_view_height (2131493034) and footer_view_height (2131493035) sit next to each other
     * in value, just after the list_item_bookmark_ values, which end at 2131493033.
     */
    public static final int header_view_height = 2131493034;
    public static final int highlight_alpha_material_colored = 2131492989;
    public static final int highlight_alpha_material_dark = 2131492990;
    public static final int highlight_alpha_material_light = 2131492991;
    public static final int inc_content_preview_suggestion_overlay_side_padding = 2131493025;
    public static final int inc_kiosk_issue_info_date_font_size = 2131493103;
    public static final int inc_kiosk_issue_info_date_margin_top = 2131493104;
    public static final int inc_kiosk_issue_info_margin = 2131493182;
    public static final int inc_kiosk_issue_info_padding = 2131493095;
    public static final int inc_kiosk_issue_info_pages_and_size_margin_top = 2131493105;
    public static final int inc_kiosk_issue_info_purchase_height = 2131493107;
    public static final int inc_kiosk_issue_info_purchase_margin_top = 2131493162;
    public static final int inc_kiosk_issue_info_purchase_width = 2131493106;
    public static final int inc_kiosk_issue_info_side_padding = 2131493096;
    public static final int inc_kiosk_issue_info_thumb_height = 2131493099;
    public static final int inc_kiosk_issue_info_thumb_margin_right = 2131493097;
    public static final int inc_kiosk_issue_info_thumb_width = 2131493098;
    public static final int inc_kiosk_issue_info_title_font_size = 2131493101;
    public static final int inc_kiosk_issue_info_title_margin_top = 2131493102;
    public static final int inc_kiosk_issue_info_toc_height = 2131493110;
    public static final int inc_kiosk_issue_info_toc_margin_left = 2131493108;
    public static final int inc_kiosk_issue_info_toc_margin_top = 2131493163;
    public static final int inc_kiosk_issue_info_toc_top_stories_font_size = 2131493100;
    public static final int inc_kiosk_issue_info_toc_width = 2131493109;
    public static final int inc_kiosk_issue_info_top_stories_font_size = 2131493176;
    public static final int inc_kiosk_issue_info_top_stories_margin_top = 2131493161;
    public static final int inc_kiosk_issue_info_width = 2131493160;
    public static final int inc_kiosk_subscription_description_margin_top = 2131493068;
    public static final int inc_kiosk_subscription_height = 2131493062;
    public static final int inc_kiosk_subscription_icon_height = 2131493153;
    public static final int inc_kiosk_subscription_icon_margin_bottom = 2131493152;
    public static final int inc_kiosk_subscription_icon_margin_left = 2131493064;
    public static final int inc_kiosk_subscription_icon_margin_right = 2131493065;
    public static final int inc_kiosk_subscription_icon_margin_top = 2131493151;
    public static final int inc_kiosk_subscription_icon_size = 2131493066;
    public static final int inc_kiosk_subscription_icon_width = 2131493154;
    public static final int inc_kiosk_subscription_margin_bottom = 2131493063;
    public static final int inc_kiosk_subscription_padding = 2131493172;
    public static final int inc_kiosk_subscription_padding_left = 2131493150;
    public static final int inc_kiosk_subscription_purchase_height = 2131493072;
    public static final int inc_kiosk_subscription_purchase_margin_left = 2131493069;
    public static final int inc_kiosk_subscription_purchase_margin_right = 2131493070;
    public static final int inc_kiosk_subscription_purchase_width = 2131493071;
    public static final int inc_kiosk_subscription_title_margin_left = 2131493155;
    public static final int inc_kiosk_subscription_title_margin_top = 2131493067;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131492917;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131492918;
    public static final int item_touch_helper_swipe_escape_velocity = 2131492919;
    public static final int kiosk_button_text_size = 2131493036;
    public static final int kiosk_help_overlay_button_text_size = 2131493014;
    public static final int kiosk_help_overlay_description_text_size = 2131493015;
    public static final int kiosk_help_overlay_title_text_size = 2131493013;
    public static final int kiosk_issue_progress_margin_top = 2131493039;
    public static final int kiosk_search_result_issue_cell_padding_bottom = 2131493114;
    public static final int kiosk_search_result_issue_cell_padding_left = 2131493115;
    public static final int kiosk_search_result_issue_cell_padding_right = 2131493113;
    public static final int kiosk_search_result_issue_cell_padding_top = 2131493112;
    public static final int kiosk_search_result_issue_publication_name_text_size = 2131493121;
    public static final int kiosk_search_result_issue_purchase_height = 2131493119;
    public static final int kiosk_search_result_issue_purchase_width = 2131493118;
    public static final int kiosk_search_result_issue_thumb_height = 2131493116;
    public static final int kiosk_search_result_issue_thumb_width = 2131493117;
    public static final int kiosk_search_result_issue_title_text_size = 2131493120;
    public static final int kiosk_search_result_page_excerpt_text_size = 2131493128;
    public static final int kiosk_search_result_page_label_text_size = 2131493127;
    public static final int kiosk_search_result_page_padding_bottom = 2131493124;
    public static final int kiosk_search_result_page_padding_left = 2131493125;
    public static final int kiosk_search_result_page_padding_right = 2131493123;
    public static final int kiosk_search_result_page_padding_top = 2131493122;
    public static final int kiosk_search_result_page_title_text_size = 2131493126;
    public static final int kiosk_tabs_font_size = 2131493037;
    public static final int kiosk_tabs_indicator_height = 2131493038;
    /**
     * These four list_item_bookmark_margin_ fields are blank finals as well. They are assigned
     * 2131493030 to 2131493033 in the order left, right, top, bottom, which directly follows the
     * header_bookmark_ values.
     */
    public static final int list_item_bookmark_margin_bottom;
    public static final int list_item_bookmark_margin_left;
    public static final int list_item_bookmark_margin_right;
    public static final int list_item_bookmark_margin_top;
    public static final int list_item_issue_preview_download_content_size = 2131493047;
    public static final int list_item_issue_preview_download_height = 2131493049;
    public static final int list_item_issue_preview_gradient_radius = 2131493048;
    public static final int list_item_kiosk_buttons_container_margin_right = 2131493132;
    /**
     * This is a blank final, as are list_item_kiosk_delete_button_min_width,
     * list_item_kiosk_min_width and list_item_kiosk_side_padding below. The static initializer
     * assigns them 2131493131, 2131493133, 2131493136 and 2131493135, which fall in the same range
     * as the initialized list_item_kiosk_ fields around them.
     */
    public static final int list_item_kiosk_buttons_margin_right;
    public static final int list_item_kiosk_card_margin = 2131493129;
    public static final int list_item_kiosk_delete_button_min_width;
    public static final int list_item_kiosk_inner_margin = 2131493130;
    public static final int list_item_kiosk_line_height = 2131493137;
    public static final int list_item_kiosk_line_height_big = 2131493138;
    public static final int list_item_kiosk_min_width;
    /**
     * The ribbon values run 2131493144 to 2131493147 and do not follow name order: size is
     * 2131493144, text_size is 2131493145, text_padding_side is 2131493146 and text_padding_bottom
     * is 2131493147.
     */
    public static final int list_item_kiosk_ribbon_size = 2131493144;
    public static final int list_item_kiosk_ribbon_text_padding_bottom = 2131493147;
    public static final int list_item_kiosk_ribbon_text_padding_side = 2131493146;
    public static final int list_item_kiosk_ribbon_text_size = 2131493145;
    public static final int list_item_kiosk_side_padding;
    public static final int list_item_kiosk_tile_big_cover_height = 2131493142;
    public static final int list_item_kiosk_tile_big_cover_width = 2131493143;
    public static final int list_item_kiosk_tile_cover_height = 2131493141;
    public static final int list_item_kiosk_tile_cover_width = 2131493140;
    public static final int list_item_kiosk_tile_height = 2131493139;
    public static final int list_item_kiosk_top_padding = 2131493134;
    public static final int list_item_toc_padding_bottom = 2131493053;
    public static final int list_item_toc_padding_left = 2131493050;
    public static final int list_item_toc_padding_right = 2131493051;
    public static final int list_item_toc_padding_top = 2131493052;
    public static final int list_item_toc_page_number_font_size = 2131493061;
    public static final int list_item_toc_page_section_font_size = 2131493058;
    public static final int list_item_toc_page_teaser_font_size = 2131493060;
    public static final int list_item_toc_page_thumb_height = 2131493054;
    public static final int list_item_toc_page_thumb_height_legacy = 2131493055;
    public static final int list_item_toc_page_thumb_width = 2131493056;
    public static final int list_item_toc_page_thumb_width_legacy = 2131493057;
    public static final int list_item_toc_page_title_font_size = 2131493059;
    /**
     * This field holds 2131493016 and wrap_content holds 2131493017, taken from the same number
     * range as every other field in the class.
     */
    public static final int match_parent = 2131493016;
    public static final int material_text_body1 = 2131493004;
    public static final int material_text_body2 = 2131493005;
    public static final int material_text_button = 2131493001;
    public static final int material_text_caption = 2131493003;
    public static final int material_text_display1 = 2131493009;
    public static final int material_text_display2 = 2131493010;
    public static final int material_text_display3 = 2131493011;
    public static final int material_text_display4 = 2131493012;
    public static final int material_text_headline = 2131493008;
    public static final int material_text_menu = 2131493002;
    public static final int material_text_subhead = 2131493006;
    public static final int material_text_title = 2131493007;
    public static final int nav_header_height = 2131493019;
    public static final int nav_header_vertical_spacing = 2131493018;
    public static final int notification_large_icon_height = 2131492992;
    public static final int notification_large_icon_width = 2131492993;
    public static final int notification_subtext_size = 2131492994;
    public static final int photo_crop_stroke_width = 2131492998;
    public static final int photo_crop_width = 2131492997;
    public static final int photo_preview_size = 2131492999;
    /**
     * presenter_toc_width is the last blank final. It gets 2131493024 in the static initializer,
     * just after toc_popup_window_minwidth at 2131493023.
     */
    public static final int presenter_toc_width;
    public static final int retry_button_size = 2131493000;
    public static final int showcase_radius = 2131492880;
    public static final int showcase_radius_inner = 2131492881;
    public static final int showcase_radius_material = 2131492882;
    public static final int showcase_radius_outer = 2131492883;
    /**
     * single_issue_popup_content_size_font_size, at 2131493190, is the highest value in the table.
     * The single_issue_popup_ group spans 2131493184 to 2131493190.
     */
    public static final int single_issue_popup_action_size = 2131493185;
    public static final int single_issue_popup_content_size_font_size = 2131493190;
    public static final int single_issue_popup_description_font_size = 2131493189;
    public static final int single_issue_popup_inner_margin = 2131493186;
    public static final int single_issue_popup_padding = 2131493187;
    public static final int single_issue_popup_title_font_size = 2131493188;
    public static final int single_issue_popup_width = 2131493184;
    public static final int spinner_item_height = 2131493149;
    public static final int spinner_item_text_width = 2131493148;
    public static final int text_padding = 2131492884;
    public static final int toc_popup_window_minwidth = 2131493023;
    /**
     * A new field must have a name not already used here. If it is declared without a value, it
     * needs exactly one assignment in the static initializer.
     */
    public static final int wrap_content = 2131493017;

    static {
        // These assignments run in order once, during class initialization, before any other class
        // can see the fields. There is one assignment for each of the fifteen blank finals
        // declared above. Removing one, or assigning a field twice, is a compile error.
        fragment_kiosk_issue_preview_recycler_side_margin = 2131493045;
        fragment_kiosk_issue_preview_recycler_start_margin = 2131493046;
        header_bookmark_margin_bottom = 2131493029;
        header_bookmark_margin_left = 2131493026;
        header_bookmark_margin_right = 2131493027;
        header_bookmark_margin_top = 2131493028;
        list_item_bookmark_margin_bottom = 2131493033;
        list_item_bookmark_margin_left = 2131493030;
        list_item_bookmark_margin_right = 2131493031;
        list_item_bookmark_margin_top = 2131493032;
        list_item_kiosk_buttons_margin_right = 2131493131;
        list_item_kiosk_delete_button_min_width = 2131493133;
        list_item_kiosk_min_width = 2131493136;
        list_item_kiosk_side_padding = 2131493135;
        // This is the last blank final to be assigned. After this line, every field of the class
        // holds its final value.
        presenter_toc_width = 2131493024;
    }
}
