/*
 * Table of int resource IDs, most repeating names and values from TrackingBaseResources.
 * GoogleAnalyticsTrackingService.start passes tracking_google_analytics_id to
 * Application.getString and uses the result as the tracking ID for newTracker. Because the two
 * tables are separate, their pref_tracking_enabled fields match only by value, and
 * AbstractTrackingService reads the one in TrackingBaseResources.
 */
package com.raltalor.purple.android.app.tracking.googleanalytics;

public final class GoogleAnalyticsResources {

    public static final int auth_google_play_services_client_facebook_display_name = 2131165185;
    public static final int auth_google_play_services_client_google_display_name = 2131165184;
    public static final int common_google_play_services_unknown_issue = 2131165186;
    /**
     * Left blank here and set in the static block, so unlike the other fields it is read at run
     * time rather than copied into callers at compile time; reading it initializes this class.
     */
    public static final int tracking_google_analytics_id;
    public static final int notices_default_style = 2131165206;
    public static final int notices_title = 2131165207;
    public static final int notices_close = 2131165208;
    public static final int ok = 2131165209;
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
    public static final int status_bar_notification_info_overflow = 2131165260;

    public static final int retry = 2131165281;
    public static final int delete = 2131165282;
    public static final int loading = 2131165283;
    public static final int kiosk = 2131165284;
    public static final int download = 2131165287;
    public static final int save = 2131165285;
    public static final int edit = 2131165290;
    public static final int pause = 2131165289;
    public static final int done = 2131165291;
    public static final int cancel = 2131165288;
    public static final int hint = 2131165292;
    public static final int androidpdf_serial = 2131165278;
    public static final int androidpdf_company_name = 2131165279;
    public static final int androidpdf_company_email = 2131165280;

    /**
     * Equal in value to TrackingBaseResources.pref_tracking_enabled but a separate field, and here
     * a compile-time constant that javac inlines into callers, so changing it means recompiling
     * them.
     */
    public static final int pref_tracking_enabled = 2131165275;
    public static final int purchase = 2131165286;
    public static final int gcm_sender_id = 2131165276;

    public static final int app_type = 2131165277;
    public static final int newsfeed = 2131165293;

    static {
        // Sole assignment of tracking_google_analytics_id; a blank static final must be assigned
        // exactly once, which javac checks.
        tracking_google_analytics_id = 2131165187;
    }

}
