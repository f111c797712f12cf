package com.raltalor.purple.android.commons;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public final class UriRedirector {

    /**
     * Exact-match table: the whole input must equal a key.
     */
    private static final Map<String, String> ACTION_MAP = new HashMap<>();

    /**
     * Keys are regexes with one capture group, and each value holds a literal (.*) placeholder for
     * the captured text. No key's fixed prefix starts another's, so at most one key matches and
     * the HashMap's iteration order cannot change the result.
     */
    private static final Map<String, String> PATTERN_MAP = new HashMap<>();

    static {
        ACTION_MAP.put("pkapp:action/openKiosk", "purple://kiosk/open");
        ACTION_MAP.put("pkapp:action/openSubscriptions", "purple://kiosk/subscriptions/open");
        ACTION_MAP.put("pkapp:action/openComposerConnect", "purple://app/composer/connect/open");
        ACTION_MAP.put("pkapp:action/openPurpleManagerConnect", "purple://app/manager/connect/open");
        ACTION_MAP.put("pkapp:action/openChannelFeed", "purple://kiosk/feed/open");
        ACTION_MAP.put("pkapp:action/openBookmarks", "purple://app/bookmarks/open");
        ACTION_MAP.put("pkapp:action/openFeedback", "purple://app/feedback/mail/open");
        ACTION_MAP.put("pkapp:action/changeKioskCategory", "purple://kiosk/category/chooser/open");
        ACTION_MAP.put("pkapp:action/openAppInformation", "purple://app/info/open");
        ACTION_MAP.put("pkapp:action/openSettings", "purple://app/settings/open");
        ACTION_MAP.put("pkapp:action/presentCurrentIssue", "purple://kiosk/issue/current/open");
        ACTION_MAP.put("pkapp:action/openTOC", "purple://content/toc/open");
        ACTION_MAP.put("purple://app/share_app_or_issue_or_content", "purple://app/share_app_or_issue_or_page");

        PATTERN_MAP.put("pkapp:action/openIssueByID/(.*)", "purple://kiosk/issue/(.*)/open");
        PATTERN_MAP.put("pkapp:action/openIssueDetailByID/(.*)", "purple://kiosk/issue/(.*)/preview");
        PATTERN_MAP.put("pkapp:action/showDynamicContent/(.*)", "purple://app/resource/dynamic/(.*)");
        PATTERN_MAP.put("pkapp:action/purchase/(.*)", "purple://kiosk/products/(.*)/purchase");
        PATTERN_MAP.put("pkapp:action/shareContentPage/(.*)", "purple://content/page/alias/(.*)/share");
        PATTERN_MAP.put("pkapp:navigate/alias/(.*)", "purple://content/page/alias/(.*)/open");
        PATTERN_MAP.put("pkapp:navigate/index/(.*)", "purple://content/page/index/(.*)/open");
    }

    private UriRedirector() {
    }

    @Nullable
    public static String resolve(@Nullable String url) {
        String result = url;

        if (result == null) {
            return null;
        }

        final String mappedUrl = ACTION_MAP.get(result);
        if (mappedUrl != null) {
            return mappedUrl;
        }

        for (Map.Entry<String, String> entry : PATTERN_MAP.entrySet()) {
            final Pattern pattern = Pattern.compile(entry.getKey());
            final Matcher matcher = pattern.matcher(result);
            if (matcher.matches()) {
                // Puts the captured text in place of the placeholder. The targets carry no
                // trailing ".*".
                return entry.getValue().replace("(.*)", matcher.group(1));
            }
        }

        final Pattern itemPattern = Pattern.compile("pkitem://purple/(.*)");
        final Matcher itemMatcher = itemPattern.matcher(result);
        if (itemMatcher.matches()) {
            final Uri uri = Uri.parse(result);
            final List<String> params = uri.getPathSegments();

            final int size = params.size();
            String issueId = (size > 0 ? params.get(0) : null);
            if (!TextUtils.isEmpty(issueId) && "..".equalsIgnoreCase(issueId)) {
                issueId = "current";
            }
            final String fragment = uri.getFragment();
            final String query = uri.getQuery();
            if (size > 1) {
                final String pageId = params.get(1);
                // Quoted so that replaceFirst matches (.*) literally. The first placeholder takes
                // the issue id and the second takes the page id.
                final String regex = Pattern.quote("(.*)");
                result = "purple://kiosk/issue/(.*)/page/(.*)/open.*".replaceFirst(regex, issueId).replaceFirst(regex, pageId);
            } else {
                result = "purple://kiosk/issue/(.*)/open.*".replace("(.*)", String.valueOf(issueId));
            }
            result = result.replace(".*", "");
            // Query and fragment are appended only when non-empty, query first.
            if (!TextUtils.isEmpty(query)) {
                result += "?" + query;
            }
            if (!TextUtils.isEmpty(fragment)) {
                result += "#" + fragment;
            }
        }
        return result;
    }

}
