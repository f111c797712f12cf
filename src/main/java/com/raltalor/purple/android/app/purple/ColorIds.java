/*
 * Republishes color resource ids from Color2 under the same names, so code can depend on this
 * holder rather than on Color2. There are no methods; every value is fixed once the class is
 * initialized, and nothing changes it afterwards.
 */
package com.raltalor.purple.android.app.purple;

/**
 * Holds color resource ids under fixed names; each value is the id pinned in {@link Color2}.
 */
public final class ColorIds {

    /**
     * Each field here must name an existing Color2 field, or the build fails; the value itself is
     * whatever Color2 holds.
     */
    public static final int gray_80 = Color2.gray_80;
    public static final int kiosk_channel_feed_article_info_background_color = Color2.kiosk_channel_feed_article_info_background_color;
    public static final int kiosk_channel_feed_article_info_headline_color = Color2.kiosk_channel_feed_article_info_headline_color;
    public static final int kiosk_channel_feed_article_info_title_color = Color2.kiosk_channel_feed_article_info_title_color;
    public static final int kiosk_channel_feed_page_arrow_color = Color2.kiosk_channel_feed_page_arrow_color;
    public static final int kiosk_channel_feed_top_article_info_background_color = Color2.kiosk_channel_feed_top_article_info_background_color;
    public static final int kiosk_channel_feed_top_article_info_headline_color = Color2.kiosk_channel_feed_top_article_info_headline_color;
    public static final int kiosk_channel_feed_top_article_info_title_color = Color2.kiosk_channel_feed_top_article_info_title_color;
    public static final int kiosk_entitlement_icon_foreground_color = Color2.kiosk_entitlement_icon_foreground_color;
    public static final int kiosk_progress_color = Color2.kiosk_progress_color;
    public static final int presenter_background_color = Color2.presenter_background_color;
    public static final int presenter_progress_color = Color2.presenter_progress_color;
    public static final int white = Color2.white;

    /**
     * Private, so no instance can be created from outside; only the static fields are used.
     */
    private ColorIds() {
    }
}
