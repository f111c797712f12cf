/*
 * Mirrors layout resource ids from the generated R.layout class as int constants with the same
 * names, one field per layout. Each value comes from R and is whatever the resource build
 * assigned, so callers must use these names and never literal numbers, which can change when
 * resources are regenerated. A name here that no longer exists in R.layout stops this class from
 * compiling, so renaming or deleting a layout file means editing its entry too. The values suit
 * calls that take a layout id, such as LayoutInflater.inflate or Activity.setContentView.
 */
package com.raltalor.purple.storytellingengine.android;

public final class LayoutIds {
    /**
     * One id stands for all configuration-specific variants of a layout file, and Android picks
     * the variant for the current device configuration at inflation time, not here.
     */
    public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;

    public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;

    public static final int abc_action_bar_view_list_nav_layout = R.layout.abc_action_bar_view_list_nav_layout;

    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;

    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;

    public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;

    public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;

    public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;

    public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;

    public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;

    public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;

    public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;

    public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;

    public static final int abc_screen_content_include = R.layout.abc_screen_content_include;

    public static final int abc_screen_simple = R.layout.abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view = R.layout.abc_search_view;

    public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;

    /**
     * exo_playback_control_view, exo_simple_player_view and st_exoplayer_playback_control_view are
     * three separate names, so each resolves to its own id and its own layout file.
     */
    public static final int exo_playback_control_view = R.layout.exo_playback_control_view;

    public static final int exo_simple_player_view = R.layout.exo_simple_player_view;

    public static final int fragment_fullscreen_gallery = R.layout.fragment_fullscreen_gallery;

    public static final int fragment_fullscreen_image = R.layout.fragment_fullscreen_image;

    public static final int fragment_storytelling = R.layout.fragment_storytelling;

    public static final int item_gallery = R.layout.item_gallery;

    /**
     * Entries are sorted by name in character-code order across the whole class, so a new layout
     * id goes in its sorted place.
     */
    public static final int notification_media_action = R.layout.notification_media_action;

    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;

    public static final int notification_template_big_media = R.layout.notification_template_big_media;

    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;

    public static final int notification_template_lines = R.layout.notification_template_lines;

    public static final int notification_template_media = R.layout.notification_template_media;

    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

    public static final int notification_template_part_time = R.layout.notification_template_part_time;

    public static final int select_dialog_item_material = R.layout.select_dialog_item_material;

    public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;

    public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;

    /**
     * Each inflation of an id from here builds a fresh view tree, so view lookups with ViewIds
     * constants must run against the tree that inflation returned.
     */
    public static final int st_activity_fullscreen_video = R.layout.st_activity_fullscreen_video;

    public static final int st_exoplayer_playback_control_view = R.layout.st_exoplayer_playback_control_view;

    public static final int st_gallery_thumbnail = R.layout.st_gallery_thumbnail;

    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;

    public static final int view_gallery = R.layout.view_gallery;

    public static final int view_media_controller = R.layout.view_media_controller;

    public static final int zoomable_root_stage_container = R.layout.zoomable_root_stage_container;
}
