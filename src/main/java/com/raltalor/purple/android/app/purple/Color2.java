/*
 * Holds a flat table of named int constants, with no methods, no changing state and no call order
 * to keep; other code reads a field by name and gets a fixed number back. Each field is public,
 * static and final with a literal initializer, so Java treats it as a constant variable and copies
 * its value into every class that reads it at compile time. Fields are listed in name order rather
 * than value order. Their values fill two unbroken runs, 2131427328 to 2131427685 and 2131427695
 * to 2131427718, which gives 358 plus 24 values for the 382 fields, one value per field.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Being final, the class cannot be extended. With no constructor written, Java supplies a public
 * no-argument one, and an instance made that way holds nothing, because every member is static.
 * Callers receive inlined copies of the values, so a changed number only reaches classes
 * recompiled against it, while a renamed field breaks each caller that names it. Because no two
 * fields share a value, any set of these constants can serve as switch case labels without a
 * duplicate-label error.
 */
public final class Color2 {
    /**
     * Opens the top run of 24 values, 2131427695 through 2131427718. Within that run, name order
     * and value order agree, from this field at 2131427695 up to vpi__light_theme at 2131427718.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 2131427695;
    public final static int abc_background_cache_hint_selector_material_light = 2131427696;
    public final static int abc_color_highlight_material = 2131427697;
    /**
     * Shows why a field's position says nothing about its value: it sits between neighbours
     * holding 2131427697 and 2131427698, yet it holds 2131427376. That is the first value of an
     * unbroken stretch that runs to 2131427433 and ends with switch_thumb_normal_material_light.
     */
    public final static int abc_input_method_navigation_guard = 2131427376;
    public final static int abc_primary_text_disable_only_material_dark = 2131427698;
    public final static int abc_primary_text_disable_only_material_light = 2131427699;
    public final static int abc_primary_text_material_dark = 2131427700;
    public final static int abc_primary_text_material_light = 2131427701;
    /**
     * The bare name holds 2131427702 in the top run, while its three suffixed forms below take
     * 2131427377, 2131427378 and 2131427379. A suffixed value therefore cannot be derived from
     * this one by adding an offset.
     */
    public final static int abc_search_url_text = 2131427702;
    public final static int abc_search_url_text_normal = 2131427377;
    public final static int abc_search_url_text_pressed = 2131427378;
    public final static int abc_search_url_text_selected = 2131427379;
    public final static int abc_secondary_text_material_dark = 2131427703;
    public final static int abc_secondary_text_material_light = 2131427704;
    public final static int accent_material_dark = 2131427380;
    public final static int accent_material_light = 2131427381;
    /**
     * The three actionbar values are consecutive but not in name order: background is 2131427448,
     * text is 2131427449 and icon is 2131427450, so icon and text are swapped relative to how they
     * are listed.
     */
    public final static int app_actionbar_background_color = 2131427448;
    public final static int app_actionbar_icon_color = 2131427450;
    public final static int app_actionbar_text_color = 2131427449;
    /**
     * Listed before app_info_text_color, yet one higher: licenses holds 2131427481 and the plain
     * info text holds 2131427480.
     */
    public final static int app_info_licenses_text_color = 2131427481;
    public final static int app_info_text_color = 2131427480;
    /**
     * Of the 13 app_menu fields, 11 take 2131427469 to 2131427479 with no gap, starting with the
     * header background at 2131427469 and this field at 2131427470. The other two,
     * app_menu_item_icon and app_menu_item_text, sit at 2131427705 and 2131427706 in the top run.
     */
    public final static int app_menu_background_color = 2131427470;
    public final static int app_menu_header_background_color = 2131427469;
    public final static int app_menu_icon_active_color = 2131427475;
    public final static int app_menu_icon_normal_color = 2131427474;
    public final static int app_menu_item_icon = 2131427705;
    public final static int app_menu_item_normal_background_color = 2131427478;
    public final static int app_menu_item_normal_text_color = 2131427476;
    public final static int app_menu_item_pressed_background_color = 2131427479;
    public final static int app_menu_item_pressed_text_color = 2131427477;
    public final static int app_menu_item_text = 2131427706;
    public final static int app_menu_search_field_border_color = 2131427471;
    public final static int app_menu_search_field_hint_text_color = 2131427473;
    public final static int app_menu_search_field_text_color = 2131427472;
    public final static int background_floating_material_dark = 2131427382;
    public final static int background_floating_material_light = 2131427383;
    public final static int background_material_dark = 2131427384;
    public final static int background_material_light = 2131427385;
    public final static int background_tab_pressed = 2131427536;
    /**
     * The 13 base_ fields take 2131427451 to 2131427463 with no gap. Primary text comes first at
     * 2131427451, this field at 2131427452, progress and thumbnail fallback at 2131427453 and
     * 2131427454. The nine button fields follow in groups of three, normal at 455 to 457, pressed
     * at 458 to 460 and disabled at 461 to 463, each group ordered background, border, text.
     */
    public final static int base_background_color = 2131427452;
    public final static int base_button_disabled_background_color = 2131427461;
    public final static int base_button_disabled_border_color = 2131427462;
    public final static int base_button_disabled_text_color = 2131427463;
    public final static int base_button_normal_background_color = 2131427455;
    public final static int base_button_normal_border_color = 2131427456;
    public final static int base_button_normal_text_color = 2131427457;
    public final static int base_button_pressed_background_color = 2131427458;
    public final static int base_button_pressed_border_color = 2131427459;
    public final static int base_button_pressed_text_color = 2131427460;
    public final static int base_primary_text_color = 2131427451;
    public final static int base_progress_color = 2131427453;
    public final static int base_thumbnail_fallback_color = 2131427454;
    /**
     * Part of the stretch 2131427434 to 2131427447, which runs solid_black, the two photo_crop
     * fields, transparent, black, purple, purple_transparent, divider, white, the four gray fields
     * and disabled. Here black is 2131427438, four above solid_black at 2131427434.
     */
    public final static int black = 2131427438;
    /**
     * The 13 bookmarks_ fields take 2131427482 to 2131427494. Value order runs header (482 to
     * 484), item (background, border, section, title, page number at 485 to 489), item note
     * (background, text, hint at 490 to 492) and edit note (493, 494). The edit-note pair is
     * listed first yet holds the two highest values.
     */
    public final static int bookmarks_edit_note_background_color = 2131427493;
    public final static int bookmarks_edit_note_text_color = 2131427494;
    public final static int bookmarks_list_header_background_color = 2131427482;
    public final static int bookmarks_list_header_border_color = 2131427483;
    public final static int bookmarks_list_header_text_color = 2131427484;
    public final static int bookmarks_list_item_background_color = 2131427485;
    public final static int bookmarks_list_item_border_color = 2131427486;
    public final static int bookmarks_list_item_note_background_color = 2131427490;
    public final static int bookmarks_list_item_note_hint_text_color = 2131427492;
    public final static int bookmarks_list_item_note_text_color = 2131427491;
    public final static int bookmarks_list_item_page_number_text_color = 2131427489;
    public final static int bookmarks_list_item_section_text_color = 2131427487;
    public final static int bookmarks_list_item_title_text_color = 2131427488;
    public final static int bright_foreground_disabled_material_dark = 2131427386;
    public final static int bright_foreground_disabled_material_light = 2131427387;
    public final static int bright_foreground_inverse_material_dark = 2131427388;
    public final static int bright_foreground_inverse_material_light = 2131427389;
    public final static int bright_foreground_material_dark = 2131427390;
    public final static int bright_foreground_material_light = 2131427391;
    /**
     * This field and the two btn_kiosk fields below hold 2131427707 to 2131427709 in the top run.
     * The similarly named kiosk_delete_issue_button_ fields (2131427580 to 2131427585) and
     * kiosk_button_ fields lie far below them.
     */
    public final static int btn_delete_issue_icon = 2131427707;
    public final static int btn_kiosk_content_available_text_color = 2131427708;
    public final static int btn_kiosk_text_color = 2131427709;
    public final static int button_material_dark = 2131427392;
    public final static int button_material_light = 2131427393;
    /**
     * The four cardview fields hold 2131427372 to 2131427375. They continue directly from the
     * design_ fields, which end at 2131427371.
     */
    public final static int cardview_dark_background = 2131427372;
    public final static int cardview_light_background = 2131427373;
    public final static int cardview_shadow_end_color = 2131427374;
    public final static int cardview_shadow_start_color = 2131427375;
    /**
     * Holds 2131427353, which falls between the last common_plus value (2131427352) and the first
     * common_google value (2131427354).
     */
    public final static int common_action_bar_splitter = 2131427353;
    /**
     * The bare dark name holds 2131427710 in the top run. Its four variants take value order
     * default, pressed, disabled, focused (2131427354 to 2131427357), while their name order is
     * default, disabled, focused, pressed; for example, text_dark_pressed is 2131427355, one above
     * text_dark_default.
     */
    public final static int common_google_signin_btn_text_dark = 2131427710;
    public final static int common_google_signin_btn_text_dark_default = 2131427354;
    public final static int common_google_signin_btn_text_dark_disabled = 2131427356;
    public final static int common_google_signin_btn_text_dark_focused = 2131427357;
    public final static int common_google_signin_btn_text_dark_pressed = 2131427355;
    /**
     * The light set repeats the dark pattern: the bare name is at 2131427711, and its variants run
     * default 358, pressed 359, disabled 360, focused 361.
     */
    public final static int common_google_signin_btn_text_light = 2131427711;
    public final static int common_google_signin_btn_text_light_default = 2131427358;
    public final static int common_google_signin_btn_text_light_disabled = 2131427360;
    public final static int common_google_signin_btn_text_light_focused = 2131427361;
    public final static int common_google_signin_btn_text_light_pressed = 2131427359;
    /**
     * The common_plus sets use the same default, pressed, disabled, focused value order, at
     * 2131427345 to 2131427348 for dark and 2131427349 to 2131427352 for light, with the bare
     * names at 2131427712 and 2131427713.
     */
    public final static int common_plus_signin_btn_text_dark = 2131427712;
    public final static int common_plus_signin_btn_text_dark_default = 2131427345;
    public final static int common_plus_signin_btn_text_dark_disabled = 2131427347;
    public final static int common_plus_signin_btn_text_dark_focused = 2131427348;
    public final static int common_plus_signin_btn_text_dark_pressed = 2131427346;
    public final static int common_plus_signin_btn_text_light = 2131427713;
    public final static int common_plus_signin_btn_text_light_default = 2131427349;
    public final static int common_plus_signin_btn_text_light_disabled = 2131427351;
    public final static int common_plus_signin_btn_text_light_focused = 2131427352;
    public final static int common_plus_signin_btn_text_light_pressed = 2131427350;
    /**
     * Holds the lowest value in the class, 2131427328. The nine default_ indicator fields take
     * 2131427328 to 2131427336 in name order, and the vpi__ fields continue from 2131427337.
     */
    public final static int default_circle_indicator_fill_color = 2131427328;
    public final static int default_circle_indicator_page_color = 2131427329;
    public final static int default_circle_indicator_stroke_color = 2131427330;
    public final static int default_line_indicator_selected_color = 2131427331;
    public final static int default_line_indicator_unselected_color = 2131427332;
    public final static int default_title_indicator_footer_color = 2131427333;
    public final static int default_title_indicator_selected_color = 2131427334;
    public final static int default_title_indicator_text_color = 2131427335;
    public final static int default_underline_indicator_selected_color = 2131427336;
    /**
     * The ten design_ fields take 2131427362 to 2131427371 in name order, so the fab shadow end
     * color is the lowest of them and the light textinput error color the highest.
     */
    public final static int design_fab_shadow_end_color = 2131427362;
    public final static int design_fab_shadow_mid_color = 2131427363;
    public final static int design_fab_shadow_start_color = 2131427364;
    public final static int design_fab_stroke_end_inner_color = 2131427365;
    public final static int design_fab_stroke_end_outer_color = 2131427366;
    public final static int design_fab_stroke_top_inner_color = 2131427367;
    public final static int design_fab_stroke_top_outer_color = 2131427368;
    public final static int design_snackbar_background_color = 2131427369;
    public final static int design_textinput_error_color_dark = 2131427370;
    public final static int design_textinput_error_color_light = 2131427371;
    public final static int dim_foreground_disabled_material_dark = 2131427394;
    public final static int dim_foreground_disabled_material_light = 2131427395;
    public final static int dim_foreground_material_dark = 2131427396;
    public final static int dim_foreground_material_light = 2131427397;
    /**
     * Holds 2131427447, the last value of the stretch that begins with solid_black. It shares no
     * value with base_button_disabled_ (461 to 463) or any kiosk_button_ field ending in disabled.
     */
    public final static int disabled = 2131427447;
    public final static int divider = 2131427441;
    public final static int foreground_material_dark = 2131427398;
    public final static int foreground_material_light = 2131427399;
    /**
     * The eight fragment_kiosk_entitlement fields take 2131427524 to 2131427531 in the order
     * background, border, title, description, field background, field hint, field text, link. The
     * title is listed last but holds 2131427526.
     */
    public final static int fragment_kiosk_entitlement_background_color = 2131427524;
    public final static int fragment_kiosk_entitlement_border_color = 2131427525;
    public final static int fragment_kiosk_entitlement_description_text_color = 2131427527;
    public final static int fragment_kiosk_entitlement_field_background_color = 2131427528;
    public final static int fragment_kiosk_entitlement_field_hint_color = 2131427529;
    public final static int fragment_kiosk_entitlement_field_text_color = 2131427530;
    public final static int fragment_kiosk_entitlement_link_text_color = 2131427531;
    public final static int fragment_kiosk_entitlement_title_text_color = 2131427526;
    /**
     * The TOC pair holds 502 and 503, then the purchase view background holds 504 and the purchase
     * issue background 505. That is the reverse of their name order.
     */
    public final static int fragment_kiosk_issue_toc_background_color = 2131427502;
    public final static int fragment_kiosk_issue_toc_loading_text_color = 2131427503;
    public final static int fragment_kiosk_purchase_issue_background_color = 2131427505;
    public final static int fragment_kiosk_purchase_issue_view_background_color = 2131427504;
    /**
     * The seven subscription-codes fields take 2131427517 to 2131427523 in the order background,
     * border, title, description, code background, code hint, code text.
     */
    public final static int fragment_kiosk_subscription_codes_background_color = 2131427517;
    public final static int fragment_kiosk_subscription_codes_border_color = 2131427518;
    public final static int fragment_kiosk_subscription_codes_code_background_color = 2131427521;
    public final static int fragment_kiosk_subscription_codes_code_hint_color = 2131427522;
    public final static int fragment_kiosk_subscription_codes_code_text_color = 2131427523;
    public final static int fragment_kiosk_subscription_codes_description_text_color = 2131427520;
    public final static int fragment_kiosk_subscription_codes_title_text_color = 2131427519;
    /**
     * Holds 2131427444, between gray_20 (443) and gray_60 (445) by value, even though it is listed
     * before gray_20. gray_list_item below sits apart at 2131427501.
     */
    public final static int gray = 2131427444;
    public final static int gray_20 = 2131427443;
    public final static int gray_60 = 2131427445;
    public final static int gray_80 = 2131427446;
    public final static int gray_list_item = 2131427501;
    public final static int highlighted_text_material_dark = 2131427400;
    public final static int highlighted_text_material_light = 2131427401;
    public final static int hint_foreground_material_dark = 2131427402;
    public final static int hint_foreground_material_light = 2131427403;
    /**
     * The five inc_kiosk_issue_info fields take 2131427508 to 2131427512 in the order thumb
     * fallback, top stories, title, date, pages and size. The kiosk_issue_ fields further down
     * repeat top stories, title, date, pages at 592 to 595.
     */
    public final static int inc_kiosk_issue_info_date_text_color = 2131427511;
    public final static int inc_kiosk_issue_info_pages_and_size_text_color = 2131427512;
    public final static int inc_kiosk_issue_info_thumb_fallback_color = 2131427508;
    public final static int inc_kiosk_issue_info_title_text_color = 2131427510;
    public final static int inc_kiosk_issue_info_top_stories_text_color = 2131427509;
    public final static int inc_kiosk_no_issues_text_color = 2131427506;
    /**
     * The subscription background, border, title and description take 513 to 516. The box loading
     * overlay field holds 2131427532, far from the rest of its prefix.
     */
    public final static int inc_kiosk_subscription_background_color = 2131427513;
    public final static int inc_kiosk_subscription_border_color = 2131427514;
    public final static int inc_kiosk_subscription_box_loading_overlay_background_color = 2131427532;
    public final static int inc_kiosk_subscription_description_text_color = 2131427516;
    public final static int inc_kiosk_subscription_title_text_color = 2131427515;
    public final static int inc_list_toc_empty_text_color = 2131427507;
    /**
     * Holds 2131427561, just before the kiosk_button_ block. That block runs normal, pressed and
     * disabled triples of color, border and text, starting with normal color 562, border 563 and
     * text 564.
     */
    public final static int kiosk_background_color = 2131427561;
    public final static int kiosk_bookmark_header_title_text_color = 2131427496;
    public final static int kiosk_bookmark_item_background_color = 2131427495;
    public final static int kiosk_button_border_color_disabled = 2131427569;
    public final static int kiosk_button_border_color_normal = 2131427563;
    public final static int kiosk_button_border_color_pressed = 2131427566;
    public final static int kiosk_button_color_disabled = 2131427568;
    public final static int kiosk_button_color_normal = 2131427562;
    public final static int kiosk_button_color_pressed = 2131427565;
    /**
     * The nine content_available fields take 2131427571 to 2131427579 as normal, pressed and
     * disabled triples of color, border, text. This disabled border field is listed first yet
     * holds 2131427578.
     */
    public final static int kiosk_button_content_available_disabled_border_color = 2131427578;
    public final static int kiosk_button_content_available_disabled_color = 2131427577;
    public final static int kiosk_button_content_available_disabled_text_color = 2131427579;
    public final static int kiosk_button_content_available_normal_border_color = 2131427572;
    public final static int kiosk_button_content_available_normal_color = 2131427571;
    public final static int kiosk_button_content_available_normal_text_color = 2131427573;
    public final static int kiosk_button_content_available_pressed_border_color = 2131427575;
    public final static int kiosk_button_content_available_pressed_color = 2131427574;
    public final static int kiosk_button_content_available_pressed_text_color = 2131427576;
    /**
     * Holds 2131427468, next to kiosk_primary_text_color at 467 and unrelated to the suffixed
     * normal, pressed and disabled text values at 564, 567 and 570.
     */
    public final static int kiosk_button_text_color = 2131427468;
    public final static int kiosk_button_text_color_disabled = 2131427570;
    public final static int kiosk_button_text_color_normal = 2131427564;
    public final static int kiosk_button_text_color_pressed = 2131427567;
    /**
     * The four cell fields take 2131427588 to 2131427591 in the order title, pages and size,
     * background, border.
     */
    public final static int kiosk_cell_issue_background_color = 2131427590;
    public final static int kiosk_cell_issue_border_color = 2131427591;
    public final static int kiosk_cell_issue_pages_and_size_text_color = 2131427589;
    public final static int kiosk_cell_issue_title_text_color = 2131427588;
    /**
     * The pager fields are listed before the feed fields but hold higher values, 654 to 657, in
     * the order snackbar background, snackbar text, background, progress. The feed fields take 640
     * to 653.
     */
    public final static int kiosk_channel_article_pager_background_color = 2131427656;
    public final static int kiosk_channel_article_pager_progress_color = 2131427657;
    public final static int kiosk_channel_article_pager_snackbar_background_color = 2131427654;
    public final static int kiosk_channel_article_pager_snackbar_text_color = 2131427655;
    public final static int kiosk_channel_feed_article_info_background_color = 2131427645;
    public final static int kiosk_channel_feed_article_info_headline_color = 2131427647;
    public final static int kiosk_channel_feed_article_info_title_color = 2131427646;
    public final static int kiosk_channel_feed_background_color = 2131427641;
    public final static int kiosk_channel_feed_no_articles_text_color = 2131427640;
    /**
     * The page arrow color is 651, its background 652 and its pressed background 653. The page
     * indicators just above run selected 648, border 649 and other 650.
     */
    public final static int kiosk_channel_feed_page_arrow_background_color = 2131427652;
    public final static int kiosk_channel_feed_page_arrow_background_pressed_color = 2131427653;
    public final static int kiosk_channel_feed_page_arrow_color = 2131427651;
    public final static int kiosk_channel_feed_page_indicator_border_color = 2131427649;
    public final static int kiosk_channel_feed_page_indicator_other_color = 2131427650;
    public final static int kiosk_channel_feed_page_indicator_selected_color = 2131427648;
    public final static int kiosk_channel_feed_top_article_info_background_color = 2131427642;
    public final static int kiosk_channel_feed_top_article_info_headline_color = 2131427644;
    public final static int kiosk_channel_feed_top_article_info_title_color = 2131427643;
    /**
     * The six delete-button fields take 2131427580 to 2131427585 as normal background, border,
     * icon, followed by pressed background, border, icon.
     */
    public final static int kiosk_delete_issue_button_normal_background_color = 2131427580;
    public final static int kiosk_delete_issue_button_normal_border_color = 2131427581;
    public final static int kiosk_delete_issue_button_normal_icon_color = 2131427582;
    public final static int kiosk_delete_issue_button_pressed_background_color = 2131427583;
    public final static int kiosk_delete_issue_button_pressed_border_color = 2131427584;
    public final static int kiosk_delete_issue_button_pressed_icon_color = 2131427585;
    /**
     * The ten entitlement fields take 2131427620 to 2131427629 in the order background, border,
     * title, description, code background, hint, text, link, icon background, icon foreground.
     * None of them shares a value with the fragment_kiosk_entitlement set.
     */
    public final static int kiosk_entitlement_background_color = 2131427620;
    public final static int kiosk_entitlement_border_color = 2131427621;
    public final static int kiosk_entitlement_code_background_color = 2131427624;
    public final static int kiosk_entitlement_code_hint_color = 2131427625;
    public final static int kiosk_entitlement_code_text_color = 2131427626;
    public final static int kiosk_entitlement_description_text_color = 2131427623;
    public final static int kiosk_entitlement_icon_background_color = 2131427628;
    public final static int kiosk_entitlement_icon_foreground_color = 2131427629;
    public final static int kiosk_entitlement_link_text_color = 2131427627;
    public final static int kiosk_entitlement_title_text_color = 2131427622;
    /**
     * The six help overlay fields take 658 to 663 in the order background, showcase, title,
     * message, button text, button background. The button background is listed first of the button
     * pair but holds the highest value.
     */
    public final static int kiosk_help_overlay_background_color = 2131427658;
    public final static int kiosk_help_overlay_button_background_color = 2131427663;
    public final static int kiosk_help_overlay_button_text_color = 2131427662;
    public final static int kiosk_help_overlay_message_text_color = 2131427661;
    public final static int kiosk_help_overlay_showcase_color = 2131427659;
    public final static int kiosk_help_overlay_title_text_color = 2131427660;
    public final static int kiosk_issue_date_text_color = 2131427594;
    public final static int kiosk_issue_pages_and_size_text_color = 2131427595;
    /**
     * The eight issue preview fields take 666 to 673 in the order info title, info description,
     * info background, background, text, state, gradient inner, gradient outer.
     */
    public final static int kiosk_issue_preview_background_color = 2131427669;
    public final static int kiosk_issue_preview_background_gradient_inner_color = 2131427672;
    public final static int kiosk_issue_preview_background_gradient_outer_color = 2131427673;
    public final static int kiosk_issue_preview_info_background_color = 2131427668;
    public final static int kiosk_issue_preview_info_description_text_color = 2131427667;
    public final static int kiosk_issue_preview_info_title_text_color = 2131427666;
    public final static int kiosk_issue_preview_state_color = 2131427671;
    public final static int kiosk_issue_preview_text_color = 2131427670;
    public final static int kiosk_issue_title_text_color = 2131427593;
    public final static int kiosk_issue_top_stories_text_color = 2131427592;
    public final static int kiosk_no_connection_overlay_background_color = 2131427664;
    public final static int kiosk_no_connection_overlay_text_color = 2131427665;
    public final static int kiosk_no_issues_text_color = 2131427587;
    public final static int kiosk_primary_text_color = 2131427467;
    /**
     * The nine print subscription fields take 602 to 610, with the icon background and foreground
     * first, then background, border, title, description and the three code fields. The codes set
     * repeats this order at 611 to 619, and kiosk_subscription_ uses it without code fields at 596
     * to 601.
     */
    public final static int kiosk_print_subscription_background_color = 2131427604;
    public final static int kiosk_print_subscription_border_color = 2131427605;
    public final static int kiosk_print_subscription_code_background_color = 2131427608;
    public final static int kiosk_print_subscription_code_hint_color = 2131427609;
    public final static int kiosk_print_subscription_code_text_color = 2131427610;
    public final static int kiosk_print_subscription_description_text_color = 2131427607;
    public final static int kiosk_print_subscription_icon_background_color = 2131427602;
    public final static int kiosk_print_subscription_icon_foreground_color = 2131427603;
    public final static int kiosk_print_subscription_title_text_color = 2131427606;
    public final static int kiosk_progress_color = 2131427586;
    public final static int kiosk_promo_background_color = 2131427630;
    public final static int kiosk_purchase_background_color = 2131427674;
    public final static int kiosk_purchase_issue_background_color = 2131427675;
    /**
     * Both ribbon text values (coming soon 682, update 683) come before both backgrounds (684,
     * 685). Taken together they reach 2131427685, the top of the lower run.
     */
    public final static int kiosk_ribbon_coming_soon_background_color = 2131427684;
    public final static int kiosk_ribbon_coming_soon_text_color = 2131427682;
    public final static int kiosk_ribbon_update_background_color = 2131427685;
    public final static int kiosk_ribbon_update_text_color = 2131427683;
    /**
     * The eight search result fields take 632 to 639, and no-results is highest at 639 although it
     * is listed mid-group. kiosk_search_text_color, listed after them, holds 631, one below the
     * group.
     */
    public final static int kiosk_search_result_issue_background_color = 2131427632;
    public final static int kiosk_search_result_issue_publication_name_color = 2131427634;
    public final static int kiosk_search_result_issue_title_color = 2131427633;
    public final static int kiosk_search_result_no_results_text_color = 2131427639;
    public final static int kiosk_search_result_page_background_color = 2131427635;
    public final static int kiosk_search_result_page_excerpt_text_color = 2131427638;
    public final static int kiosk_search_result_page_label_text_color = 2131427637;
    public final static int kiosk_search_result_page_title_text_color = 2131427636;
    public final static int kiosk_search_text_color = 2131427631;
    public final static int kiosk_single_issue_popup_background_color = 2131427558;
    public final static int kiosk_single_issue_popup_description_text_color = 2131427560;
    public final static int kiosk_single_issue_popup_title_text_color = 2131427559;
    /**
     * The dropdown fields take 676 to 679 in the order background, text, icon normal, icon
     * selected. The two plain spinner fields follow at 680 for the background and 681 for the
     * arrow.
     */
    public final static int kiosk_spinner_item_dropdown_publication_background_color = 2131427676;
    public final static int kiosk_spinner_item_dropdown_publication_icon_normal_color = 2131427678;
    public final static int kiosk_spinner_item_dropdown_publication_icon_selected_color = 2131427679;
    public final static int kiosk_spinner_item_dropdown_publication_text_color = 2131427677;
    public final static int kiosk_spinner_item_publication_arrow_color = 2131427681;
    public final static int kiosk_spinner_item_publication_background_color = 2131427680;
    public final static int kiosk_subscription_background_color = 2131427598;
    public final static int kiosk_subscription_border_color = 2131427599;
    public final static int kiosk_subscription_codes_background_color = 2131427613;
    public final static int kiosk_subscription_codes_border_color = 2131427614;
    public final static int kiosk_subscription_codes_code_background_color = 2131427617;
    public final static int kiosk_subscription_codes_code_hint_color = 2131427618;
    public final static int kiosk_subscription_codes_code_text_color = 2131427619;
    public final static int kiosk_subscription_codes_description_text_color = 2131427616;
    public final static int kiosk_subscription_codes_icon_background_color = 2131427611;
    public final static int kiosk_subscription_codes_icon_foreground_color = 2131427612;
    public final static int kiosk_subscription_codes_title_text_color = 2131427615;
    public final static int kiosk_subscription_description_text_color = 2131427601;
    public final static int kiosk_subscription_icon_background_color = 2131427596;
    public final static int kiosk_subscription_icon_foreground_color = 2131427597;
    public final static int kiosk_subscription_title_text_color = 2131427600;
    /**
     * The kiosk_toc_ values are not contiguous. The background is 551, then presenter_toc list
     * background 552 and title 553 come between, and section, title, teaser and page number take
     * 554 to 557.
     */
    public final static int kiosk_toc_background_color = 2131427551;
    public final static int kiosk_toc_page_number_text_color = 2131427557;
    public final static int kiosk_toc_section_text_color = 2131427554;
    public final static int kiosk_toc_teaser_text_color = 2131427556;
    public final static int kiosk_toc_title_text_color = 2131427555;
    /**
     * The four list_item_toc_ fields take 497 to 500 in the order section, title, teaser, number.
     * kiosk_toc_ uses the same order at 554 to 557.
     */
    public final static int list_item_toc_number_text_color = 2131427500;
    public final static int list_item_toc_section_text_color = 2131427497;
    public final static int list_item_toc_teaser_text_color = 2131427499;
    public final static int list_item_toc_title_text_color = 2131427498;
    /**
     * The twelve material_ fields take 2131427404 to 2131427415, three blue grey, two deep teal
     * and seven grey, in name order.
     */
    public final static int material_blue_grey_800 = 2131427404;
    public final static int material_blue_grey_900 = 2131427405;
    public final static int material_blue_grey_950 = 2131427406;
    public final static int material_deep_teal_200 = 2131427407;
    public final static int material_deep_teal_500 = 2131427408;
    public final static int material_grey_100 = 2131427409;
    public final static int material_grey_300 = 2131427410;
    /**
     * Sits after material_grey_300 because names compare character by character and "5" follows
     * "3". The values follow that same order: 300 holds 2131427410 and 50 holds 2131427411.
     */
    public final static int material_grey_50 = 2131427411;
    public final static int material_grey_600 = 2131427412;
    public final static int material_grey_800 = 2131427413;
    public final static int material_grey_850 = 2131427414;
    public final static int material_grey_900 = 2131427415;
    /**
     * Holds 2131427714 in the top run, between common_plus_signin_btn_text_light (713) and
     * switch_thumb_material_dark (715).
     */
    public final static int page_status = 2131427714;
    public final static int photo_crop_dim_color = 2131427435;
    public final static int photo_crop_highlight_color = 2131427436;
    /**
     * The presenter background and progress hold 465 and 466. The six presenter_button_ fields
     * take 545 to 550 as normal color, border, text, followed by pressed color, border, text.
     */
    public final static int presenter_background_color = 2131427465;
    public final static int presenter_button_border_color_normal = 2131427546;
    public final static int presenter_button_border_color_pressed = 2131427549;
    public final static int presenter_button_color_normal = 2131427545;
    public final static int presenter_button_color_pressed = 2131427548;
    public final static int presenter_button_text_color_normal = 2131427547;
    public final static int presenter_button_text_color_pressed = 2131427550;
    public final static int presenter_progress_color = 2131427466;
    public final static int presenter_toc_list_background_color = 2131427552;
    public final static int presenter_toc_title_text_color = 2131427553;
    public final static int primary_dark_material_dark = 2131427416;
    public final static int primary_dark_material_light = 2131427417;
    public final static int primary_material_dark = 2131427418;
    public final static int primary_material_light = 2131427419;
    public final static int primary_text_default_material_dark = 2131427420;
    public final static int primary_text_default_material_light = 2131427421;
    public final static int primary_text_disabled_material_dark = 2131427422;
    public final static int primary_text_disabled_material_light = 2131427423;
    /**
     * purple and purple_transparent are adjacent at 439 and 440. The three purple_manager_connect
     * fields take 533 to 535 in the order text, border, bg_error, which is the reverse of their
     * listing.
     */
    public final static int purple = 2131427439;
    public final static int purple_manager_connect_bg_error = 2131427535;
    public final static int purple_manager_connect_border_color = 2131427534;
    public final static int purple_manager_connect_text_color = 2131427533;
    public final static int purple_transparent = 2131427440;
    public final static int ripple_material_dark = 2131427424;
    public final static int ripple_material_light = 2131427425;
    public final static int secondary_text_default_material_dark = 2131427426;
    public final static int secondary_text_default_material_light = 2131427427;
    public final static int secondary_text_disabled_material_dark = 2131427428;
    public final static int secondary_text_disabled_material_light = 2131427429;
    public final static int solid_black = 2131427434;
    /**
     * Holds 2131427464, between the last base_ button value (463) and presenter_background_color
     * (465).
     */
    public final static int splash_background_color = 2131427464;
    public final static int switch_thumb_disabled_material_dark = 2131427430;
    public final static int switch_thumb_disabled_material_light = 2131427431;
    /**
     * These two hold 715 and 716 in the top run. Their disabled and normal variants sit low, with
     * disabled dark 430, disabled light 431, normal dark 432 and normal light 433.
     */
    public final static int switch_thumb_material_dark = 2131427715;
    public final static int switch_thumb_material_light = 2131427716;
    public final static int switch_thumb_normal_material_dark = 2131427432;
    public final static int switch_thumb_normal_material_light = 2131427433;
    public final static int transparent = 2131427437;
    /**
     * The eight holo-suffixed vpi__ fields take 2131427337 to 2131427344 in name order. The two
     * theme fields at the end hold 717 and 718, the highest values in the class.
     */
    public final static int vpi__background_holo_dark = 2131427337;
    public final static int vpi__background_holo_light = 2131427338;
    public final static int vpi__bright_foreground_disabled_holo_dark = 2131427339;
    public final static int vpi__bright_foreground_disabled_holo_light = 2131427340;
    public final static int vpi__bright_foreground_holo_dark = 2131427341;
    public final static int vpi__bright_foreground_holo_light = 2131427342;
    public final static int vpi__bright_foreground_inverse_holo_dark = 2131427343;
    public final static int vpi__bright_foreground_inverse_holo_light = 2131427344;
    public final static int vpi__dark_theme = 2131427717;
    public final static int vpi__light_theme = 2131427718;
    public final static int white = 2131427442;
    /**
     * The eight workspace_presenter fields take 537 to 544 in state and active pairs: approved,
     * editing, review, locked. Locked is listed before review but holds the higher pair, and
     * background_tab_pressed just precedes the group at 536.
     */
    public final static int workspace_presenter_approved = 2131427537;
    public final static int workspace_presenter_approved_active = 2131427538;
    public final static int workspace_presenter_editing = 2131427539;
    public final static int workspace_presenter_editing_active = 2131427540;
    public final static int workspace_presenter_locked = 2131427543;
    public final static int workspace_presenter_locked_active = 2131427544;
    public final static int workspace_presenter_review = 2131427541;
    public final static int workspace_presenter_review_active = 2131427542;
}
