/*
 * Mirrors view ids from the generated R.id class as int constants with the same names, for lookups
 * such as View.findViewById and for giving views ids in code. Values come from R and are assigned
 * by the resource build, so code must refer to these names and never to literal numbers, which can
 * change when resources are regenerated. Every name must match an R.id field exactly, or this
 * class fails to compile. Entries are sorted by name in character-code order, so a new id goes in
 * its sorted place.
 */
package com.raltalor.purple.storytellingengine.android;

public final class ViewIds {
    /**
     * R.id is one shared namespace: the same name used in several layouts yields one int, so
     * findViewById has to run on the view tree of the intended layout to reach the intended view.
     */
    public static final int action0 = R.id.action0;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    /**
     * Names keep the exact spelling and case of their resources, such as alertTitle and
     * buttonPanel beside snake_case names, because each must match its R.id field.
     */
    public static final int alertTitle = R.id.alertTitle;

    /**
     * Entries such as always, beginning, both and bottom are R.id members like the view ids around
     * them, each with its own distinct int value.
     */
    public static final int always = R.id.always;

    public static final int beginning = R.id.beginning;

    public static final int both = R.id.both;

    public static final int bottom = R.id.bottom;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int cancel_action = R.id.cancel_action;

    public static final int checkbox = R.id.checkbox;

    public static final int chronometer = R.id.chronometer;

    public static final int collapseActionView = R.id.collapseActionView;

    public static final int container_gallery_title = R.id.container_gallery_title;

    public static final int container_storytelling = R.id.container_storytelling;

    public static final int contentPanel = R.id.contentPanel;

    public static final int currentTimeText = R.id.currentTimeText;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int disableHome = R.id.disableHome;

    public static final int edit_query = R.id.edit_query;

    public static final int end = R.id.end;

    public static final int endTimeText = R.id.endTimeText;

    public static final int end_padder = R.id.end_padder;

    /**
     * The exo_ ids differ from similar names elsewhere in this class, for example exo_play and
     * play, or exo_progress and progress_horizontal; each name maps to its own R.id value, so they
     * cannot stand in for each other.
     */
    public static final int exo_artwork = R.id.exo_artwork;

    public static final int exo_content_frame = R.id.exo_content_frame;

    public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;

    public static final int exo_duration = R.id.exo_duration;

    public static final int exo_ffwd = R.id.exo_ffwd;

    public static final int exo_next = R.id.exo_next;

    public static final int exo_overlay = R.id.exo_overlay;

    public static final int exo_pause = R.id.exo_pause;

    public static final int exo_play = R.id.exo_play;

    public static final int exo_position = R.id.exo_position;

    public static final int exo_prev = R.id.exo_prev;

    public static final int exo_progress = R.id.exo_progress;

    public static final int exo_rew = R.id.exo_rew;

    public static final int exo_shutter = R.id.exo_shutter;

    public static final int exo_subtitles = R.id.exo_subtitles;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int fill = R.id.fill;

    public static final int fit = R.id.fit;

    public static final int fixed_height = R.id.fixed_height;

    public static final int fixed_width = R.id.fixed_width;

    /**
     * fullscreen, fullscreen_imageview and fullscreen_videoview are three separate ids, so a
     * lookup with one never returns a view that carries another.
     */
    public static final int fullscreen = R.id.fullscreen;

    public static final int fullscreen_imageview = R.id.fullscreen_imageview;

    public static final int fullscreen_videoview = R.id.fullscreen_videoview;

    public static final int home = R.id.home;

    public static final int homeAsUp = R.id.homeAsUp;

    public static final int horizontal = R.id.horizontal;

    public static final int icon = R.id.icon;

    public static final int ifRoom = R.id.ifRoom;

    public static final int image = R.id.image;

    /**
     * findViewById returns null when the id is absent from the searched tree, so a lookup with any
     * of these ids against the wrong layout yields null, not an exception.
     */
    public static final int indicator_gallery_thumbnails = R.id.indicator_gallery_thumbnails;

    public static final int info = R.id.info;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int media_actions = R.id.media_actions;

    public static final int mediacontroller_progress = R.id.mediacontroller_progress;

    public static final int middle = R.id.middle;

    public static final int multiply = R.id.multiply;

    public static final int never = R.id.never;

    public static final int none = R.id.none;

    /**
     * never, none and normal are plain R.id ints like the rest, distinct from every other entry
     * here.
     */
    public static final int normal = R.id.normal;

    public static final int pager_gallery_previews = R.id.pager_gallery_previews;

    public static final int pager_gallery_thumbnails = R.id.pager_gallery_thumbnails;

    public static final int parentPanel = R.id.parentPanel;

    public static final int play = R.id.play;

    public static final int playPauseButton = R.id.playPauseButton;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int progress_page_loading = R.id.progress_page_loading;

    public static final int radio = R.id.radio;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    /**
     * The search_ entries form one block of ten ids in the sorted order; each must be looked up in
     * whichever inflated tree declares it.
     */
    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int seekBar = R.id.seekBar;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int shortcut = R.id.shortcut;

    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int spacer = R.id.spacer;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int submit_area = R.id.submit_area;

    /**
     * surface_view and texture_view are separate ids, so code must look up the one that the
     * inflated layout declares.
     */
    public static final int surface_view = R.id.surface_view;

    public static final int tabMode = R.id.tabMode;

    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int texture_view = R.id.texture_view;

    public static final int thumb = R.id.thumb;

    public static final int time = R.id.time;

    public static final int time_current = R.id.time_current;

    public static final int title = R.id.title;

    public static final int title_template = R.id.title_template;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int triangle = R.id.triangle;

    public static final int txt_loading_error = R.id.txt_loading_error;

    public static final int underline = R.id.underline;

    public static final int up = R.id.up;

    public static final int useLogo = R.id.useLogo;

    public static final int vertical = R.id.vertical;

    public static final int withText = R.id.withText;

    /**
     * wrap_content here is an R.id value and has nothing to do with
     * ViewGroup.LayoutParams.WRAP_CONTENT, so it must not be passed as a width or height.
     */
    public static final int wrap_content = R.id.wrap_content;
}
