package com.raltalor.purple.android.app;

import android.net.Uri;
import android.support.annotation.Keep;

import java.util.regex.Pattern;

/**
 * A handler for action URLs.
 */
@Keep
public interface ActionUrlHandler {

    String ACTION_OPEN_KIOSK_LEGACY = "pkapp:action/openKiosk";
    String ACTION_OPEN_KIOSK = "purple://kiosk/open";

    String ACTION_OPEN_CHANNEL_FEED_LEGACY = "pkapp:action/openChannelFeed";
    String ACTION_OPEN_CHANNEL_FEED = "purple://kiosk/feed/open";

    String ACTION_CHANGE_KIOSK_CATEGORY_LEGACY = "pkapp:action/changeKioskCategory";
    String ACTION_CHANGE_KIOSK_CATEGORY = "purple://kiosk/category/chooser/open";

    String ACTION_OPEN_SUBSCRIPTIONS_LEGACY = "pkapp:action/openSubscriptions";
    String ACTION_OPEN_SUBSCRIPTIONS = "purple://kiosk/subscriptions/open";

    String ACTION_OPEN_TOC_LEGACY = "pkapp:action/openTOC";
    String ACTION_OPEN_TOC = "purple://content/toc/open";

    String ACTION_OPEN_SETTINGS_LEGACY = "pkapp:action/openSettings";
    String ACTION_OPEN_SETTINGS = "purple://app/settings/open";

    String ACTION_OPEN_MANAGER_CONNECT_LEGACY = "pkapp:action/openPurpleManagerConnect";
    String ACTION_OPEN_MANAGER_CONNECT = "purple://app/manager/connect/open";

    String ACTION_OPEN_COMPOSER_CONNECT_LEGACY = "pkapp:action/openComposerConnect";
    String ACTION_OPEN_COMPOSER_CONNECT = "purple://app/composer/connect/open";

    String ACTION_OPEN_APP_INFORMATION_LEGACY = "pkapp:action/openAppInformation";
    String ACTION_OPEN_APP_INFORMATION = "purple://app/info/open";

    /**
     * The capture group takes everything after "openIssueByID/", slashes included.
     */
    String ACTION_OPEN_ISSUE_BY_ID_LEGACY = "pkapp:action/openIssueByID/(.*)";
    String ACTION_OPEN_ISSUE_BY_ID = "purple://kiosk/issue/(.*)/open.*";

    /**
     * Group 1 is the issue id and group 2 the page id; the trailing ".*" lets a query follow
     * "/open".
     */
    String ACTION_OPEN_ISSUE_BY_ID_AND_PAGE_ID = "purple://kiosk/issue/(.*)/page/(.*)/open.*";

    /**
     * Group 1 is the segment between "by_external_id/" and the last "/open".
     */
    String ACTION_OPEN_ISSUE_BY_EXTERNAL_ID = "purple://kiosk/issue/by_external_id/(.*)/open.*";

    String ACTION_OPEN_ISSUE_DETAIL_BY_ID_LEGACY = "pkapp:action/openIssueDetailByID/(.*)";
    /**
     * Unlike the /open forms there is no trailing ".*", so a full match fails when anything
     * follows "/preview".
     */
    String ACTION_OPEN_ISSUE_DETAIL_BY_ID = "purple://kiosk/issue/(.*)/preview";

    String ACTION_OPEN_BOOKMARKS_LEGACY = "pkapp:action/openBookmarks";
    String ACTION_OPEN_BOOKMARKS = "purple://app/bookmarks/open";

    String ACTION_SHARE_CONTENT_PAGE_LEGACY = "pkapp:action/shareContentPage/(.*)";

    String ACTION_OPEN_FEEDBACK_LEGACY = "pkapp:action/openFeedback";
    String ACTION_OPEN_FEEDBACK = "purple://app/feedback/mail/open";

    String ACTION_PRESENT_CURRENT_ISSUE_LEGACY = "pkapp:action/presentCurrentIssue";
    String ACTION_PRESENT_CURRENT_ISSUE = "purple://kiosk/issue/current/open";

    /**
     * Group 1 is the product segment between "products/" and "/purchase".
     */
    String ACTION_PURCHASE_LEGACY = "pkapp:action/purchase/(.*)";
    String ACTION_PURCHASE = "purple://kiosk/products/(.*)/purchase";

    /**
     * These legacy navigation and item strings have no compiled Pattern here.
     */
    String NAVIGATE_INDEX_LEGACY = "pkapp:navigate/index/(.*)";
    String NAVIGATE_ALIAS_LEGACY = "pkapp:navigate/alias/(.*)";

    String PKITEM_PURPLE_LEGACY = "pkitem://purple/(.*)";

    String ACTION_OPEN_PAGE_BY_INDEX = "purple://content/page/index/(.*)/open";

    String ACTION_OPEN_PAGE_BY_ALIAS = "purple://content/page/alias/(.*)/open";

    String ACTION_SHARE_CONTENT_PAGE_BY_ALIAS = "purple://content/page/alias/(.*)/share";

    String ACTION_SHARE_CURRENT_PAGE = ACTION_SHARE_CONTENT_PAGE_BY_ALIAS.replace("(.*)", ".");

    /**
     * These three are fixed strings without groups; only the first two get Patterns below.
     */
    String ACTION_SHARE_APP_OR_ISSUE = "purple://app/share_app_or_issue";
    String ACTION_SHARE_APP_OR_ISSUE_OR_PAGE = "purple://app/share_app_or_issue_or_page";
    String ACTION_SHARE_APP_OR_ISSUE_OR_CONTENT = "purple://app/share_app_or_issue_or_content";

    String ACTION_OPEN_DYNAMIC_HTML_CONTENT_LEGACY = "pkapp:action/showDynamicContent/(.*)";
    /**
     * Group 1 is everything after "dynamic/".
     */
    String ACTION_OPEN_DYNAMIC_HTML_CONTENT = "purple://app/resource/dynamic/(.*)";

    String ACTION_OPEN_APP_MENU = "purple://app/menu/open";
    String ACTION_CLOSE_APP_MENU = "purple://app/menu/close";
    String ACTION_TOGGLE_APP_MENU = "purple://app/menu/toggle";

    /**
     * Opens the entitlement login; the login and logout "perform" patterns further down accept
     * trailing text after "perform".
     */
    String ACTION_KIOSK_ENTITLEMENT_OPEN = "purple://kiosk/entitlement/login/open";

    String CURRENT_ISSUE = "current";

    /**
     * Interface fields are static and final, so each Pattern is compiled once when the interface
     * is initialised; Pattern instances are immutable and can be shared across threads.
     */
    Pattern PATTERN_ACTION_OPEN_TOC = Pattern.compile(ACTION_OPEN_TOC);
    Pattern PATTERN_ACTION_OPEN_KIOSK = Pattern.compile(ACTION_OPEN_KIOSK);
    Pattern PATTERN_OPEN_CHANNEL_FEED = Pattern.compile(ACTION_OPEN_CHANNEL_FEED);
    Pattern PATTERN_CHANGE_KIOSK_CATEGORY = Pattern.compile(ACTION_CHANGE_KIOSK_CATEGORY);
    Pattern PATTERN_OPEN_SUBSCRIPTIONS = Pattern.compile(ACTION_OPEN_SUBSCRIPTIONS);
    Pattern PATTERN_OPEN_SETTINGS = Pattern.compile(ACTION_OPEN_SETTINGS);
    Pattern PATTERN_OPEN_INFORMATION = Pattern.compile(ACTION_OPEN_APP_INFORMATION);
    // Issue id is the part after 'issue/' and before '/open' or '/open?query'
    Pattern PATTERN_OPEN_ISSUE_BY_ID = Pattern.compile(ACTION_OPEN_ISSUE_BY_ID);
    Pattern PATTERN_OPEN_ISSUE_BY_ID_AND_PAGE_ID = Pattern.compile(ACTION_OPEN_ISSUE_BY_ID_AND_PAGE_ID);
    Pattern PATTERN_OPEN_ISSUE_BY_EXTERNAL_ID = Pattern.compile(ACTION_OPEN_ISSUE_BY_EXTERNAL_ID);

    Pattern PATTERN_OPEN_BOOKMARKS = Pattern.compile(ACTION_OPEN_BOOKMARKS);
    // Issue id is the part after 'issue/' and before '/preview'
    Pattern PATTERN_OPEN_ISSUE_DETAIL_BY_ID = Pattern.compile(ACTION_OPEN_ISSUE_DETAIL_BY_ID);
    Pattern PATTERN_OPEN_FEEDBACK = Pattern.compile(ACTION_OPEN_FEEDBACK);
    Pattern PATTERN_PURCHASE = Pattern.compile(ACTION_PURCHASE);
    Pattern PATTERN_NAVIGATE_BY_ALIAS = Pattern.compile(ACTION_OPEN_PAGE_BY_ALIAS);
    Pattern PATTERN_NAVIGATE_BY_INDEX = Pattern.compile(ACTION_OPEN_PAGE_BY_INDEX);
    Pattern PATTERN_SHARE_CONTENT_PAGE_BY_ALIAS = Pattern.compile(ACTION_SHARE_CONTENT_PAGE_BY_ALIAS);
    Pattern PATTERN_SHARE_APP_OR_ISSUE = Pattern.compile(ACTION_SHARE_APP_OR_ISSUE);
    Pattern PATTERN_SHARE_APP_OR_ISSUE_OR_PAGE = Pattern.compile(ACTION_SHARE_APP_OR_ISSUE_OR_PAGE);
    Pattern PATTERN_OPEN_COMPOSER_CONNECT = Pattern.compile(ACTION_OPEN_COMPOSER_CONNECT);
    Pattern PATTERN_OPEN_MANAGER_CONNECT = Pattern.compile(ACTION_OPEN_MANAGER_CONNECT);
    Pattern PATTERN_OPEN_DYNAMIC_HTML_CONTENT = Pattern.compile(ACTION_OPEN_DYNAMIC_HTML_CONTENT);
    Pattern PATTERN_OPEN_APP_MENU = Pattern.compile(ACTION_OPEN_APP_MENU);
    Pattern PATTERN_CLOSE_APP_MENU = Pattern.compile(ACTION_CLOSE_APP_MENU);
    Pattern PATTERN_TOGGLE_APP_MENU = Pattern.compile(ACTION_TOGGLE_APP_MENU);
    Pattern PATTERN_KIOSK_ENTITLEMENT_OPEN = Pattern.compile(ACTION_KIOSK_ENTITLEMENT_OPEN);
    /**
     * Written as inline regex with no matching string constant.
     */
    Pattern PATTERN_KIOSK_ENTITLEMENT_LOGIN = Pattern.compile("purple://kiosk/entitlement/login/perform.*");
    Pattern PATTERN_KIOSK_ENTITLEMENT_LOGOUT = Pattern.compile("purple://kiosk/entitlement/logout/perform.*");

    Pattern PATTERN_WEB_URL = Pattern.compile("https?://.+");

    /**
     * Handles the given action URL.
     *
     * @param url an action URL
     * @return {@code true} if this handler was able to handle the given URL, {@code false} otherwise
     */
    boolean handleActionUrl(Uri url);

}
