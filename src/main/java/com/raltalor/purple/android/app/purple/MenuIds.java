/*
 * Eight public static final int constants with consecutive values in name order, from
 * activity_preview at 2131820544 to menu_inapp_browser, the eighth, at 2131820544 + 7 =
 * 2131820551.
 */
package com.raltalor.purple.android.app.purple;

public final class MenuIds
{

    public static final int activity_preview = 2131820544;

    public static final int fragment_channel_article = 2131820545;

    public static final int fragment_storytelling_magazine_presenter = 2131820546;

    public static final int fragment_storytelling_magazine_presenter_bookmarks = 2131820547;

    public static final int fragment_workspace_presenter = 2131820548;

    public static final int kiosk_publicaitons_menu = 2131820549;

    public static final int menu_app_menu = 2131820550;

    public static final int menu_inapp_browser = 2131820551;

}
