/*
 * Holds a fixed table of named int constants, one per feature switch, with no logic or mutable
 * state. Other code reads a value by name and passes it wherever an id for that switch is
 * expected. Each initializer is a compile-time constant, so javac copies the number into every
 * class that reads it, and changing a value here has no effect on callers until they are
 * recompiled too.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Declared final, so no subclass can add or shadow names. All sixty-three values are distinct, so
 * a caller can use them as case labels in one switch without a duplicate-label error. Together
 * they fill one unbroken numeric block from 2131361792 to 2131361854.
 */
public final class FeatureFlagIds {
  /**
   * The order of declaration does not match numeric order: this first name is 2131361806, and
   * debug_build just below it is one lower. Code that walks the block by adding one to a value
   * therefore does not visit the names in source order.
   */
  public static final int app_overlay_actionbar = 2131361806;
  public static final int debug_build = 2131361805;
  public static final int lazy_resource_loading_enabled = 2131361808;
  public static final int presenter_storytelling_magazine_bookmark_toggle_enabled = 2131361807;
  public static final int presenter_menu_enabled = 2131361809;
  public static final int presenter_menu_custom_icon_enabled = 2131361811;
  /**
   * This value sits near the top of the block, at 2131361853, far from its presenter neighbours
   * around 2131361810.
   */
  public static final int presenter_toc_enabled = 2131361853;
  public static final int presenter_toc_custom_icon_enabled = 2131361810;
  public static final int app_share_enabled = 2131361812;
  public static final int presenter_content_share_enabled = 2131361813;
  public static final int bookmarking_enabled = 2131361814;
  public static final int tracking_google_analytics = 2131361815;
  public static final int tracking_flurry = 2131361816;
  public static final int tracking_adjust_enabled = 2131361817;
  public static final int tracking_appboy_enabled = 2131361818;
  public static final int tracking_facebook_enabled = 2131361819;
  public static final int ads_sas_enabled = 2131361820;
  public static final int reporting_hockey_enabled = 2131361821;
  public static final int composer_connect_enabled = 2131361822;
  public static final int purplemanager_connect_enabled = 2131361823;
  public static final int feedback_email_enabled = 2131361824;
  public static final int app_menu_static_app_info_enabled = 2131361825;
  public static final int bookmarks_list_item_page_number_enabled = 2131361826;
  public static final int print_subscription_enabled = 2131361836;

  /**
   * These kiosk names cover 2131361827 to 2131361854, except 2131361836, which belongs to
   * print_subscription_enabled above. Scripting_engine_enabled takes the highest value of all,
   * 2131361854.
   */
  public static final int kiosk_all_issues_tab_enabled = 2131361828;
  public static final int kiosk_my_issues_tab_enabled = 2131361827;
  public static final int kiosk_channels_enabled = 2131361850;
  public static final int kiosk_categories_enabled = 2131361851;
  public static final int kiosk_subscriptions_entitlement_hidden = 2131361848;
  public static final int kiosk_subscription_custom_ui_enabled = 2131361849;
  public static final int kiosk_entitlement_custom_ui_enabled = 2131361840;
  public static final int kiosk_entitlement_enabled = 2131361839;
  public static final int scripting_engine_enabled = 2131361854;
  public static final int kiosk_publication_tabs_enabled = 2131361829;
  public static final int kiosk_search_enabled = 2131361830;
  public static final int kiosk_search_fuzzy_enabled = 2131361831;
  public static final int kiosk_search_sort_pages_enabled = 2131361832;
  public static final int kiosk_search_find_all_enabled = 2131361833;
  public static final int kiosk_search_page_results_enabled = 2131361834;
  public static final int kiosk_issue_content_extraction_enabled = 2131361835;
  public static final int kiosk_coupons_enabled = 2131361837;
  public static final int kiosk_teaser_subscription_button_enabled = 2131361838;
  public static final int kiosk_entitlement_app_start_login_enabled = 2131361841;
  public static final int kiosk_entitlement_app_start_forced_login_enabled = 2131361842;
  public static final int kiosk_entitlement_login_logo_enabled = 2131361843;
  public static final int kiosk_entitlement_login_description_enabled = 2131361844;
  public static final int kiosk_entitlement_login_link_register_enabled = 2131361845;
  public static final int kiosk_entitlement_login_link_recovery_enabled = 2131361846;
  public static final int kiosk_entitlement_login_link_more_enabled = 2131361847;
  public static final int kiosk_help_overlays_enabled = 2131361852;

  /**
   * These eight values hold 2131361797 to 2131361804, the low end of the block, just above the
   * five indicator defaults below.
   */
  public static final int abc_allow_stacked_button_bar = 2131361797;
  public static final int abc_config_actionMenuItemAllCaps = 2131361802;
  public static final int abc_config_closeDialogWhenTouchOutside = 2131361803;
  public static final int abc_action_bar_embed_tabs_pre_jb = 2131361798;
  public static final int abc_action_bar_embed_tabs = 2131361800;
  public static final int abc_config_allowActionMenuItemTextWithIcon = 2131361799;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361804;
  public static final int abc_action_bar_expanded_action_views_exclusive = 2131361801;

  /**
   * These five hold 2131361792 to 2131361796, the lowest values in the class. Each name is a
   * default setting for an indicator, not an enable switch like the names above.
   */
  public static final int default_circle_indicator_centered = 2131361792;
  public static final int default_circle_indicator_snap = 2131361793;
  public static final int default_line_indicator_centered = 2131361794;
  public static final int default_title_indicator_selected_bold = 2131361795;
  public static final int default_underline_indicator_fades = 2131361796;
}
