/*
 * Holds named int constants as public static final fields, with no methods and no mutable state,
 * for other code to refer to by name. The fields come in two kinds mixed through the list. Fields
 * given a literal on their declaration line are compile-time constants, which javac copies into
 * every class that uses them. Blank finals receive their literal in the static block at the end
 * and stay ordinary field reads. The only ordering the code relies on is that the static block
 * runs once, when the class is first initialized, before any blank field can be read from outside.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Has only static fields, so it is used through qualified names such as ViewIds.toolbar rather
 * than through an instance. Reflection such as Field.getInt returns the same number for either
 * kind of field once the class has been initialized, so the split between the two kinds only
 * matters to compiled references.
 */
public final class ViewIds {
    /**
     * A literal initializer makes this a constant variable. javac copies 2131296646 into the
     * bytecode of each class that reads ViewIds.action0, so reading it does not even initialize
     * ViewIds. A changed number here reaches those classes only when they are recompiled too. The
     * same holds for every field below that has its value on its declaration line, and only such
     * fields may appear as switch case labels or annotation values.
     */
    public static final int action0 = 2131296646;
    /**
     * A blank final, so Java requires exactly one assignment to it in the static block, where
     * action_back gets 2131296700. Leaving that assignment out, or writing it twice, is a compile
     * error. The field is not a constant expression, so case ViewIds.action_back inside a switch
     * does not compile; test it with == in an if chain instead. Callers read the field at run
     * time, so a changed value here takes effect without recompiling them.
     */
    public static final int action_back;
    public static final int action_bar = 2131296395;
    public static final int action_bar_activity_content = 2131296262;
    public static final int action_bar_container = 2131296394;
    public static final int action_bar_root = 2131296390;
    public static final int action_bar_spinner = 2131296263;
    public static final int action_bar_subtitle = 2131296364;
    public static final int action_bar_title = 2131296363;
    public static final int action_context_bar = 2131296396;
    public static final int action_divider = 2131296650;
    public static final int action_forward;
    public static final int action_logout;
    public static final int action_menu_divider = 2131296264;
    public static final int action_menu_presenter = 2131296265;
    public static final int action_mode_bar = 2131296392;
    public static final int action_mode_bar_stub = 2131296391;
    public static final int action_mode_close_button = 2131296365;
    /**
     * action_open_external is declared before action_reload, yet the static block gives it
     * 2131296703 and action_reload 2131296702. Numeric order follows neither declaration order nor
     * name order, so each id has to be compared on its own and never tested as part of a range.
     */
    public static final int action_open_external;
    public static final int action_reload;
    /**
     * action_spinner_publications and spinner_publications are separate fields with different
     * values: 2131296693, assigned in the static block, and 2131296667, given inline. They are
     * also of different kinds, so only spinner_publications can be a case label.
     */
    public static final int action_spinner_publications;
    public static final int activity_chooser_view_content = 2131296366;
    public static final int adjust_height = 2131296293;
    public static final int adjust_width = 2131296294;
    public static final int alertTitle = 2131296378;
    public static final int always = 2131296350;
    public static final int any_channel_article;
    public static final int app_menu = 2131296418;
    public static final int auto = 2131296308;
    public static final int beginning = 2131296348;
    public static final int bookmarks_list;
    public static final int both = 2131296360;
    public static final int bottom = 2131296298;
    /**
     * Among the btn_ fields in this run, only btn_tutorial_start_begin carries its value on the
     * declaration line. All the others are blank finals filled in by the static block. A switch
     * over button ids can therefore list btn_tutorial_start_begin as a case but must handle names
     * such as btn_login or btn_retry with == checks.
     */
    public static final int btn_add_subscription_code;
    public static final int btn_cancel;
    public static final int btn_cancel_download;
    public static final int btn_confirm_download;
    public static final int btn_delete_attachment;
    public static final int btn_delete_issue;
    public static final int btn_delete_note;
    public static final int btn_delete_subscription_code;
    public static final int btn_edit_note;
    public static final int btn_entitlement_login_cancel;
    public static final int btn_entitlement_login_logout;
    public static final int btn_issue_control;
    public static final int btn_issue_subscribe;
    public static final int btn_login;
    public static final int btn_new_note;
    public static final int btn_open_workspace;
    public static final int btn_proceed;
    public static final int btn_remove_bookmark;
    public static final int btn_retry;
    public static final int btn_select_category;
    public static final int btn_sign_up;
    public static final int btn_skip_update;
    public static final int btn_subscription_purchase;
    public static final int btn_tutorial_start_begin = 2131296661;
    public static final int btn_view_attachment;
    public static final int btn_view_issues;
    public static final int btn_view_version;
    public static final int btn_view_versions;
    public static final int btn_view_workspace_current_version;
    public static final int btn_view_workspace_version;
    public static final int buttonPanel = 2131296373;
    public static final int calligraphy_tag_id = 2131296256;
    public static final int cancel_action = 2131296647;
    public static final int center = 2131296318;
    public static final int center_horizontal = 2131296319;
    public static final int center_vertical = 2131296320;
    public static final int channel_next_button;
    public static final int channel_page_indicator;
    public static final int channel_prev_button;
    public static final int checkbox = 2131296387;
    public static final int chronometer = 2131296653;
    public static final int clickRemove = 2131296300;
    public static final int clip_horizontal = 2131296326;
    public static final int clip_vertical = 2131296327;
    public static final int collapseActionView = 2131296351;
    /**
     * The container_ names mix both kinds. For example, container_entitlement (2131296465) and
     * container_entitlement_form (2131296466) are inline. container_entitlement_fragment
     * (2131296485) and container_entitlement_links (2131296474) get their values only in the
     * static block. Whether a name is inlined into callers has to be checked field by field rather
     * than by its prefix.
     */
    public static final int container;
    public static final int container_buttons;
    public static final int container_content;
    public static final int container_download;
    public static final int container_empty_list;
    public static final int container_entitlement = 2131296465;
    public static final int container_entitlement_form = 2131296466;
    public static final int container_entitlement_fragment;
    public static final int container_entitlement_links;
    public static final int container_excluded_page;
    public static final int container_fragment;
    public static final int container_gallery_title = 2131296674;
    public static final int container_issue_info;
    public static final int container_issue_thumb;
    public static final int container_login_error;
    public static final int container_overlay_fragment;
    public static final int container_page_info;
    public static final int container_payment_options;
    public static final int container_popup;
    public static final int container_print_code_box = 2131296507;
    public static final int container_print_subscription_fragment = 2131296487;
    public static final int container_progress;
    public static final int container_promo;
    public static final int container_promo_storytelling;
    public static final int container_ratio;
    public static final int container_retry;
    public static final int container_scrim_inset;
    public static final int container_settings;
    public static final int container_storytelling;
    public static final int container_subscription_codes;
    /**
     * Inline, unlike its neighbours container_subscription_codes (2131296499),
     * container_subscription_codes_fragment (2131296488) and container_subscription_codes_list
     * (2131296506), which are all assigned in the static block. Turning this one into a blank
     * final would break any case label or annotation that names it. Giving one of the others a
     * literal here would force recompiling its users to pick up later changes.
     */
    public static final int container_subscription_codes_form = 2131296500;
    public static final int container_subscription_codes_fragment;
    public static final int container_subscription_codes_list;
    public static final int container_subscriptions;
    public static final int container_subscriptions_fragment;
    public static final int container_thumbnail = 2131296635;
    public static final int container_workspace_current_version;
    public static final int contentPanel = 2131296379;
    public static final int currentTimeText = 2131296679;
    public static final int custom = 2131296385;
    public static final int customPanel = 2131296384;
    public static final int dark = 2131296309;
    public static final int decor_content_parent = 2131296393;
    public static final int default_activity_button = 2131296369;
    public static final int design_bottom_sheet = 2131296431;
    public static final int design_menu_item_action_area = 2131296438;
    public static final int design_menu_item_action_area_stub = 2131296437;
    public static final int design_menu_item_text = 2131296436;
    public static final int design_navigation_view = 2131296435;
    public static final int disableHome = 2131296336;
    public static final int drawer;
    public static final int edit_email;
    public static final int edit_issue_page_note_note;
    public static final int edit_password;
    public static final int edit_query = 2131296397;
    public static final int edit_search_field;
    public static final int edit_subscription_code;
    public static final int edit_username;
    public static final int emptyElement;
    public static final int end = 2131296321;
    public static final int endTimeText = 2131296681;
    public static final int end_padder = 2131296658;
    public static final int enterAlways = 2131296311;
    public static final int enterAlwaysCollapsed = 2131296312;
    public static final int exitUntilCollapsed = 2131296313;
    /**
     * The fifteen exo_ fields from exo_artwork to exo_subtitles hold consecutive values,
     * 2131296271 through 2131296285, and are all inline constants. Callers therefore carry copies
     * of these numbers and see an edit here only after they are recompiled.
     */
    public static final int exo_artwork = 2131296271;
    public static final int exo_content_frame = 2131296272;
    public static final int exo_controller_placeholder = 2131296273;
    public static final int exo_duration = 2131296274;
    public static final int exo_ffwd = 2131296275;
    public static final int exo_next = 2131296276;
    public static final int exo_overlay = 2131296277;
    public static final int exo_pause = 2131296278;
    public static final int exo_play = 2131296279;
    public static final int exo_position = 2131296280;
    public static final int exo_prev = 2131296281;
    public static final int exo_progress = 2131296282;
    public static final int exo_rew = 2131296283;
    public static final int exo_shutter = 2131296284;
    public static final int exo_subtitles = 2131296285;
    public static final int expand_activities_button = 2131296367;
    public static final int expanded_menu = 2131296386;
    public static final int fill = 2131296328;
    public static final int fill_horizontal = 2131296329;
    public static final int fill_vertical = 2131296322;
    public static final int fit = 2131296355;
    public static final int fixed = 2131296332;
    public static final int fixed_height = 2131296356;
    public static final int fixed_width = 2131296357;
    public static final int flingRemove = 2131296301;
    public static final int fullscreen = 2131296672;
    public static final int fullscreen_imageview = 2131296454;
    public static final int fullscreen_videoview = 2131296668;
    public static final int grid_issues;
    /**
     * group_current_issue (2131296694) and group_dynamic (2131296696) are blank finals set in the
     * static block, while group_static (2131296697) has its value inline. Of the three, only
     * group_static is a compile-time constant.
     */
    public static final int group_current_issue;
    public static final int group_dynamic;
    public static final int group_static = 2131296697;
    public static final int home = 2131296266;
    public static final int homeAsUp = 2131296337;
    public static final int horizontal = 2131296361;
    public static final int icon = 2131296371;
    public static final int icon_only = 2131296305;
    public static final int ifRoom = 2131296352;
    public static final int image = 2131296368;
    /**
     * Of the img_ fields in this run, only img_logo (2131296532) and img_splash (2131296425) are
     * inline. The rest, from img_actionbar_logo to img_thumbnail, are assigned in the static
     * block.
     */
    public static final int img_actionbar_logo;
    public static final int img_article_gradient;
    public static final int img_article_thumbnail;
    public static final int img_composer_connect;
    public static final int img_entitlement_icon;
    public static final int img_icon;
    public static final int img_is_issue_active;
    public static final int img_is_version_published_release;
    public static final int img_is_version_published_review;
    public static final int img_issue_ribbon;
    public static final int img_issue_thumb;
    public static final int img_logo = 2131296532;
    public static final int img_page_thumb;
    public static final int img_spinner_item_publication_image;
    public static final int img_splash = 2131296425;
    public static final int img_subscription_codes_icon;
    public static final int img_subscription_icon;
    public static final int img_thumbnail;
    public static final int indicator_gallery_thumbnails = 2131296677;
    public static final int info = 2131296657;
    public static final int item_touch_helper_previous_elevation = 2131296261;
    /**
     * Both kiosk_ fields are blank finals, set to 2131296579 and 2131296287 in the static block,
     * so neither can be a case label.
     */
    public static final int kiosk_issue_info;
    public static final int kiosk_notification;
    public static final int layout_appbar;
    public static final int left = 2131296323;
    public static final int left_side_panel_button;
    public static final int light = 2131296310;
    public static final int line1 = 2131296651;
    public static final int line3 = 2131296655;
    public static final int listMode = 2131296334;
    /**
     * Among the list_ fields only list_item (2131296370) is inline. list_composer, list_issues,
     * list_toc and the other list_ names are blank finals assigned further down.
     */
    public static final int list_composer;
    public static final int list_issue_page_attachments;
    public static final int list_issue_page_notes;
    public static final int list_issues;
    public static final int list_item = 2131296370;
    public static final int list_publications;
    public static final int list_search_results;
    public static final int list_toc;
    public static final int list_versions;
    public static final int list_workspace;
    public static final int media_actions = 2131296649;
    public static final int mediacontroller_progress = 2131296671;
    /**
     * menu_group_logout (2131296685) and menu_toggle_bookmark (2131296687) are inline, but
     * menu_add_bookmark (2131296689), menu_open_toc (2131296688) and the three
     * menu_workspace_presenter_ fields (2131296690 to 2131296692) are set in the static block. A
     * switch on a selected menu id can name only the first two as cases; the others need == tests.
     */
    public static final int menu_add_bookmark;
    public static final int menu_app_menu_app_info;
    public static final int menu_app_menu_current_issue;
    public static final int menu_app_menu_settings;
    public static final int menu_group_logout = 2131296685;
    public static final int menu_open_toc;
    public static final int menu_toggle_bookmark = 2131296687;
    public static final int menu_workspace_presenter_attachments;
    public static final int menu_workspace_presenter_notes;
    public static final int menu_workspace_presenter_page_status;
    public static final int middle = 2131296349;
    public static final int mini = 2131296330;
    public static final int multiply = 2131296343;
    public static final int navigation_header_container = 2131296434;
    public static final int navigation_view;
    public static final int never = 2131296353;
    public static final int none = 2131296295;
    public static final int normal = 2131296331;
    public static final int notice_copyright;
    public static final int notice_name;
    public static final int notice_url;
    public static final int onDown = 2131296302;
    public static final int onLongPress = 2131296303;
    public static final int onMove = 2131296304;
    /**
     * Both overlay_ fields are blank finals, set to 2131296591 and 2131296464, so their values are
     * read from this class at run time.
     */
    public static final int overlay_loading;
    public static final int overlay_refreshing;
    /**
     * pager_gallery_previews (2131296675) and pager_gallery_thumbnails (2131296676) are inline.
     * pager_channels (2131296460), pager_issues (2131296510) and pager_storytelling_pages
     * (2131296573) are assigned in the static block.
     */
    public static final int pager_channels;
    public static final int pager_gallery_previews = 2131296675;
    public static final int pager_gallery_thumbnails = 2131296676;
    public static final int pager_issues;
    public static final int pager_storytelling_pages;
    public static final int parallax = 2131296316;
    public static final int parentPanel = 2131296375;
    public static final int pin = 2131296317;
    public static final int placeholder_page_info;
    public static final int play = 2131296669;
    public static final int playPauseButton = 2131296678;
    public static final int preview_issue_info_placeholder;
    /**
     * Names here differ by a letter and also by kind. progress_page_loading is inline with
     * 2131296570, while progress_pages_loading is a blank final set to 2131296572. Mixing them up
     * matches a different id and may also change whether the reference compiles as a case label.
     */
    public static final int progress;
    public static final int progress_circular = 2131296267;
    public static final int progress_download;
    public static final int progress_downloading;
    public static final int progress_horizontal = 2131296268;
    public static final int progress_issue_loading;
    public static final int progress_list_loading;
    public static final int progress_loading;
    public static final int progress_page_loading = 2131296570;
    public static final int progress_pages_loading;
    public static final int progress_search;
    public static final int progress_start = 2131296426;
    public static final int progress_toc_loading;
    public static final int radio = 2131296389;
    public static final int recycler_issue_preview;
    public static final int recycler_notices;
    public static final int recylcer_channel_articles;
    public static final int right = 2131296324;
    public static final int screen = 2131296344;
    public static final int scroll = 2131296314;
    public static final int scrollIndicatorDown = 2131296383;
    public static final int scrollIndicatorUp = 2131296380;
    public static final int scrollView = 2131296381;
    public static final int scrollable = 2131296333;
    public static final int scroller_purchase_options;
    public static final int search_badge = 2131296399;
    public static final int search_bar = 2131296398;
    /**
     * The search_ names cover the consecutive values 2131296398 to 2131296408, together with
     * submit_area at 2131296406. Kinds alternate inside that run: search_bar, search_badge,
     * search_edit_frame, search_go_btn and search_voice_btn are inline. search_button,
     * search_mag_icon, search_plate, search_src_text and search_close_btn are blank finals. The
     * kind of a field therefore cannot be inferred from its number.
     */
    public static final int search_button;
    public static final int search_close_btn;
    public static final int search_edit_frame = 2131296401;
    public static final int search_go_btn = 2131296407;
    public static final int search_mag_icon;
    public static final int search_plate;
    public static final int search_src_text;
    public static final int search_voice_btn = 2131296408;
    public static final int seekBar = 2131296680;
    public static final int select_dialog_listview = 2131296409;
    public static final int shortcut = 2131296388;
    public static final int showCustom = 2131296338;
    public static final int showHome = 2131296339;
    public static final int showTitle = 2131296340;
    public static final int showcase_button = 2131296257;
    public static final int showcase_sub_text = 2131296258;
    public static final int showcase_title_text = 2131296259;
    public static final int snackbar_action = 2131296433;
    /**
     * snackbar_text (2131296432) is a blank final, while snackbar_action just above holds the next
     * value, 2131296433, inline.
     */
    public static final int snackbar_text;
    public static final int snap = 2131296315;
    public static final int spacer = 2131296374;
    /**
     * spinner_accounts (2131296546) and spinner_categories (2131296457) are blank finals, while
     * spinner_publications below is inline.
     */
    public static final int spinner_accounts;
    public static final int spinner_categories;
    public static final int spinner_publications = 2131296667;
    public static final int split_action_bar = 2131296269;
    public static final int src_atop = 2131296345;
    public static final int src_in = 2131296346;
    public static final int src_over = 2131296347;
    public static final int standard = 2131296306;
    public static final int start = 2131296325;
    public static final int status_bar_latest_event_content = 2131296648;
    public static final int submit_area = 2131296406;
    public static final int subscription_scrollview = 2131296483;
    public static final int surface_view = 2131296358;
    public static final int swipeRefreshLayout;
    public static final int tabMode = 2131296335;
    public static final int text = 2131296656;
    public static final int text2 = 2131296654;
    public static final int textSpacerNoButtons = 2131296382;
    public static final int texture_view = 2131296359;
    public static final int thumb = 2131296673;
    public static final int time = 2131296652;
    public static final int time_current = 2131296670;
    public static final int title = 2131296372;
    public static final int title_template = 2131296377;
    /**
     * toggle (2131296428) and toolbar (2131296288) are blank finals, so code that needs them in a
     * switch must test them with == instead.
     */
    public static final int toggle;
    public static final int toolbar;
    public static final int toolbar_inapp_browser_bottom;
    public static final int toolbar_inapp_browser_top;
    public static final int top = 2131296299;
    public static final int topPanel = 2131296376;
    public static final int touch_outside = 2131296430;
    public static final int triangle = 2131296296;
    public static final int try_again_button;
    public static final int twowayview_item_click_support;
    public static final int twowayview_item_selection_support;
    public static final int txt_account_title = 2131296545;
    public static final int txt_article_headline;
    public static final int txt_article_title;
    public static final int txt_attachment_name;
    public static final int txt_attachment_page_number;
    public static final int txt_attachment_page_title;
    public static final int txt_category_description;
    public static final int txt_composer_wifi_hint = 2131296446;
    public static final int txt_description;
    public static final int txt_download_progress_bytes;
    public static final int txt_download_progress_remaining;
    public static final int txt_empty_search_result_view;
    public static final int txt_entitlement_description;
    public static final int txt_entitlement_link_more;
    public static final int txt_entitlement_link_recovery;
    public static final int txt_entitlement_link_register;
    public static final int txt_entitlement_title = 2131296468;
    public static final int txt_entitlement_username;
    public static final int txt_error_message;
    public static final int txt_excerpt;
    public static final int txt_header;
    /**
     * Every txt_headline_ field from here through txt_headline_workspace_version_name has its
     * value inline, for example txt_headline_active at 2131296528. Unlike most txt_ names, these
     * can be used as case labels.
     */
    public static final int txt_headline_active = 2131296528;
    public static final int txt_headline_attachment_name = 2131296514;
    public static final int txt_headline_issue_version = 2131296529;
    public static final int txt_headline_issues = 2131296527;
    public static final int txt_headline_name = 2131296547;
    public static final int txt_headline_published_release = 2131296522;
    public static final int txt_headline_published_review = 2131296523;
    public static final int txt_headline_version_date = 2131296521;
    public static final int txt_headline_version_number = 2131296520;
    public static final int txt_headline_view_issues = 2131296548;
    public static final int txt_headline_view_version = 2131296524;
    public static final int txt_headline_view_workspace_version = 2131296553;
    public static final int txt_headline_workspace = 2131296530;
    public static final int txt_headline_workspace_version_date = 2131296552;
    public static final int txt_headline_workspace_version_name = 2131296551;
    public static final int txt_issue_description;
    public static final int txt_issue_pages_and_size;
    public static final int txt_issue_publication_name;
    public static final int txt_issue_ribbon;
    public static final int txt_issue_title;
    public static final int txt_issue_versions;
    public static final int txt_issue_versions_title;
    public static final int txt_issue_workspace_title;
    public static final int txt_issues_title;
    public static final int txt_loading_error = 2131296571;
    public static final int txt_login = 2131296534;
    public static final int txt_logo = 2131296533;
    public static final int txt_made_with_purple;
    public static final int txt_message;
    public static final int txt_no_articles = 2131296453;
    public static final int txt_no_bookmarks;
    public static final int txt_no_issues = 2131296586;
    /**
     * txt_note is inline at 2131296606, while the related txt_note_content (2131296622),
     * txt_note_creation_date (2131296621), txt_note_page_number (2131296541) and
     * txt_note_page_title (2131296540) are assigned in the static block.
     */
    public static final int txt_note = 2131296606;
    public static final int txt_note_content;
    public static final int txt_note_creation_date;
    public static final int txt_note_page_number;
    public static final int txt_note_page_title;
    public static final int txt_page_label;
    public static final int txt_page_number;
    public static final int txt_page_section;
    public static final int txt_page_teaser;
    public static final int txt_page_title;
    public static final int txt_popup_content;
    public static final int txt_popup_title;
    public static final int txt_preview;
    public static final int txt_preview_download_state;
    public static final int txt_publication_issues;
    public static final int txt_publication_name;
    public static final int txt_publications_title = 2131296544;
    public static final int txt_section;
    public static final int txt_spinner_item_publication_text;
    public static final int txt_subscription_code;
    public static final int txt_subscription_codes_description = 2131296503;
    public static final int txt_subscription_codes_title = 2131296502;
    public static final int txt_subscription_description;
    public static final int txt_subscription_title;
    public static final int txt_title;
    public static final int txt_toc_empty;
    public static final int txt_tutorial_start_message = 2131296660;
    public static final int txt_tutorial_start_title = 2131296659;
    public static final int txt_user_email;
    public static final int txt_version_date;
    public static final int txt_version_number;
    public static final int txt_versions;
    /**
     * The txt_workspace_current_version_ pair is inline at 2131296556 and 2131296555. The
     * txt_workspace_version_ pair below is set in the static block to 2131296644 and 2131296643.
     * The names differ only by the word current, so each reference should be checked against the
     * intended value.
     */
    public static final int txt_workspace_current_version_date = 2131296556;
    public static final int txt_workspace_current_version_name = 2131296555;
    public static final int txt_workspace_version_date;
    public static final int txt_workspace_version_name;
    public static final int underline = 2131296297;
    public static final int up = 2131296270;
    public static final int useLogo = 2131296341;
    public static final int vertical = 2131296362;
    public static final int view_issue_info;
    public static final int view_offset_helper = 2131296260;
    public static final int webview;
    public static final int webview_inapp_browser;
    public static final int wide = 2131296307;
    public static final int withText = 2131296354;
    /**
     * workspace_page_status_color (2131296683) and workspace_page_status_text (2131296684) are
     * blank finals, while workspace_presenter_page_status_spinner (2131296682) is inline.
     */
    public static final int workspace_page_status_color;
    public static final int workspace_page_status_text;
    public static final int workspace_presenter_page_status_spinner = 2131296682;
    public static final int wrap_content = 2131296342;

    static {
        // Runs once, when the JVM initializes ViewIds. The first read of any blank final from
        // another class triggers that, but a read of an inline field does not, because its value
        // has been copied into the reader. Each statement assigns a literal to a different field,
        // so the order of the lines has no effect. Every blank final declared above must appear
        // here exactly once.
        action_back = 2131296700;
        action_forward = 2131296701;
        action_logout = 2131296686;
        action_open_external = 2131296703;
        action_reload = 2131296702;
        action_spinner_publications = 2131296693;
        any_channel_article = 2131296289;
        bookmarks_list = 2131296440;
        btn_add_subscription_code = 2131296505;
        btn_cancel = 2131296577;
        btn_cancel_download = 2131296566;
        btn_confirm_download = 2131296567;
        btn_delete_attachment = 2131296620;
        btn_delete_issue = 2131296630;
        btn_delete_note = 2131296624;
        btn_delete_subscription_code = 2131296593;
        btn_edit_note = 2131296623;
        btn_entitlement_login_cancel = 2131296478;
        btn_entitlement_login_logout = 2131296473;
        btn_issue_control = 2131296565;
        btn_issue_subscribe = 2131296631;
        btn_login = 2131296537;
        btn_new_note = 2131296542;
        btn_open_workspace = 2131296617;
        btn_proceed = 2131296578;
        btn_remove_bookmark = 2131296608;
        btn_retry = 2131296498;
        btn_select_category = 2131296458;
        btn_sign_up = 2131296536;
        btn_skip_update = 2131296564;
        btn_subscription_purchase = 2131296590;
        btn_view_attachment = 2131296619;
        btn_view_issues = 2131296634;
        btn_view_version = 2131296642;
        btn_view_versions = 2131296616;
        btn_view_workspace_current_version = 2131296557;
        btn_view_workspace_version = 2131296645;
        // The three channel_ values are 2131296462 for next, 2131296461 for the page indicator and
        // 2131296463 for prev. As elsewhere, numeric order does not follow the order of these
        // lines.
        channel_next_button = 2131296462;
        channel_page_indicator = 2131296461;
        channel_prev_button = 2131296463;
        container = 2131296419;
        container_buttons = 2131296585;
        container_content = 2131296416;
        container_download = 2131296625;
        container_empty_list = 2131296447;
        container_entitlement_fragment = 2131296485;
        container_entitlement_links = 2131296474;
        container_excluded_page = 2131296574;
        container_fragment = 2131296423;
        container_issue_info = 2131296481;
        container_issue_thumb = 2131296581;
        container_login_error = 2131296538;
        container_overlay_fragment = 2131296511;
        container_page_info = 2131296628;
        container_payment_options = 2131296484;
        container_popup = 2131296559;
        container_progress = 2131296479;
        container_promo = 2131296490;
        container_promo_storytelling = 2131296489;
        container_ratio = 2131296580;
        container_retry = 2131296496;
        container_scrim_inset = 2131296415;
        container_settings = 2131296424;
        container_storytelling = 2131296290;
        container_subscription_codes = 2131296499;
        container_subscription_codes_fragment = 2131296488;
        container_subscription_codes_list = 2131296506;
        container_subscriptions = 2131296508;
        container_subscriptions_fragment = 2131296486;
        container_workspace_current_version = 2131296554;
        // drawer gets 2131296414 here. Until this line runs the field would read as 0, but the JVM
        // finishes this block before any other class can observe the field.
        drawer = 2131296414;
        edit_email = 2131296535;
        edit_issue_page_note_note = 2131296539;
        edit_password = 2131296471;
        edit_search_field = 2131296604;
        edit_subscription_code = 2131296504;
        edit_username = 2131296470;
        emptyElement = 2131296517;
        grid_issues = 2131296491;
        group_current_issue = 2131296694;
        group_dynamic = 2131296696;
        img_actionbar_logo = 2131296410;
        img_article_gradient = 2131296611;
        img_article_thumbnail = 2131296610;
        img_composer_connect = 2131296444;
        img_entitlement_icon = 2131296467;
        img_icon = 2131296568;
        img_is_issue_active = 2131296615;
        img_is_version_published_release = 2131296640;
        img_is_version_published_review = 2131296641;
        img_issue_ribbon = 2131296595;
        img_issue_thumb = 2131296582;
        img_page_thumb = 2131296629;
        img_spinner_item_publication_image = 2131296666;
        img_subscription_codes_icon = 2131296501;
        img_subscription_icon = 2131296587;
        img_thumbnail = 2131296605;
        kiosk_issue_info = 2131296579;
        kiosk_notification = 2131296287;
        layout_appbar = 2131296417;
        left_side_panel_button = 2131296286;
        list_composer = 2131296445;
        list_issue_page_attachments = 2131296515;
        list_issue_page_notes = 2131296543;
        list_issues = 2131296531;
        list_publications = 2131296549;
        list_search_results = 2131296494;
        list_toc = 2131296662;
        list_versions = 2131296525;
        list_workspace = 2131296558;
        // These menu assignments fill 2131296688 to 2131296692 and 2131296695 to 2131296699 around
        // the inline menu and group constants declared above. No value is assigned twice within
        // this group of menu fields.
        menu_add_bookmark = 2131296689;
        menu_app_menu_app_info = 2131296699;
        menu_app_menu_current_issue = 2131296695;
        menu_app_menu_settings = 2131296698;
        menu_open_toc = 2131296688;
        menu_workspace_presenter_attachments = 2131296692;
        menu_workspace_presenter_notes = 2131296691;
        menu_workspace_presenter_page_status = 2131296690;
        navigation_view = 2131296439;
        notice_copyright = 2131296598;
        notice_name = 2131296597;
        notice_url = 2131296599;
        overlay_loading = 2131296591;
        overlay_refreshing = 2131296464;
        pager_channels = 2131296460;
        pager_issues = 2131296510;
        pager_storytelling_pages = 2131296573;
        placeholder_page_info = 2131296482;
        preview_issue_info_placeholder = 2131296594;
        // progress is a separate field from progress_circular (2131296267) and progress_horizontal
        // (2131296268). It holds 2131296455, so a test against one of the prefixed names never
        // matches this id.
        progress = 2131296455;
        progress_download = 2131296449;
        progress_downloading = 2131296569;
        progress_issue_loading = 2131296509;
        progress_list_loading = 2131296516;
        progress_loading = 2131296443;
        progress_pages_loading = 2131296572;
        progress_search = 2131296493;
        progress_toc_loading = 2131296664;
        recycler_issue_preview = 2131296480;
        recycler_notices = 2131296413;
        recylcer_channel_articles = 2131296442;
        scroller_purchase_options = 2131296492;
        search_button = 2131296400;
        search_close_btn = 2131296405;
        search_mag_icon = 2131296402;
        search_plate = 2131296403;
        search_src_text = 2131296404;
        snackbar_text = 2131296432;
        spinner_accounts = 2131296546;
        spinner_categories = 2131296457;
        // swipeRefreshLayout is assigned 2131296459 here. Since it is not a constant expression,
        // code must compare against it with == rather than list it as a switch case.
        swipeRefreshLayout = 2131296459;
        toggle = 2131296428;
        toolbar = 2131296288;
        toolbar_inapp_browser_bottom = 2131296421;
        toolbar_inapp_browser_top = 2131296420;
        try_again_button = 2131296448;
        twowayview_item_click_support = 2131296291;
        twowayview_item_selection_support = 2131296292;
        txt_article_headline = 2131296612;
        txt_article_title = 2131296613;
        txt_attachment_name = 2131296618;
        txt_attachment_page_number = 2131296513;
        txt_attachment_page_title = 2131296512;
        txt_category_description = 2131296456;
        txt_description = 2131296429;
        txt_download_progress_bytes = 2131296450;
        txt_download_progress_remaining = 2131296451;
        txt_empty_search_result_view = 2131296495;
        txt_entitlement_description = 2131296469;
        txt_entitlement_link_more = 2131296477;
        txt_entitlement_link_recovery = 2131296476;
        txt_entitlement_link_register = 2131296475;
        txt_entitlement_username = 2131296472;
        txt_error_message = 2131296497;
        txt_excerpt = 2131296603;
        txt_header = 2131296575;
        txt_issue_description = 2131296584;
        txt_issue_pages_and_size = 2131296562;
        txt_issue_publication_name = 2131296601;
        txt_issue_ribbon = 2131296596;
        txt_issue_title = 2131296583;
        txt_issue_versions = 2131296614;
        txt_issue_versions_title = 2131296519;
        txt_issue_workspace_title = 2131296550;
        txt_issues_title = 2131296526;
        txt_made_with_purple = 2131296411;
        txt_message = 2131296576;
        txt_no_bookmarks = 2131296441;
        txt_note_content = 2131296622;
        txt_note_creation_date = 2131296621;
        txt_note_page_number = 2131296541;
        txt_note_page_title = 2131296540;
        txt_page_label = 2131296602;
        txt_page_number = 2131296609;
        txt_page_section = 2131296636;
        txt_page_teaser = 2131296637;
        txt_page_title = 2131296600;
        txt_popup_content = 2131296563;
        txt_popup_title = 2131296561;
        txt_preview = 2131296626;
        txt_preview_download_state = 2131296627;
        txt_publication_issues = 2131296633;
        txt_publication_name = 2131296632;
        txt_section = 2131296607;
        txt_spinner_item_publication_text = 2131296665;
        txt_subscription_code = 2131296592;
        txt_subscription_description = 2131296589;
        txt_subscription_title = 2131296588;
        txt_title = 2131296427;
        txt_toc_empty = 2131296663;
        txt_user_email = 2131296518;
        txt_version_date = 2131296639;
        txt_version_number = 2131296638;
        txt_versions = 2131296412;
        txt_workspace_version_date = 2131296644;
        txt_workspace_version_name = 2131296643;
        view_issue_info = 2131296560;
        // webview (2131296452) and webview_inapp_browser (2131296422) are distinct ids, so a
        // lookup by one never returns the view registered under the other.
        webview = 2131296452;
        webview_inapp_browser = 2131296422;
        workspace_page_status_color = 2131296683;
        // Last assignment of the block. A blank final added above needs its own line in this
        // block, or the class fails to compile.
        workspace_page_status_text = 2131296684;
    }
}
