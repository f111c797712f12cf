/*
 * Static helpers for the app's URIs: stripping or rewriting scheme prefixes, removing
 * dash-separated suffixes, normalizing pkapp URIs, HTTP and file checks, and replacing HTML link
 * spans with ExternalLinkSpans that open through ActivityUtils.openUrl. No state is kept beyond
 * two precompiled patterns.
 */
package com.raltalor.purple.android.commons.util;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.raltalor.purple.android.commons.text.span.ExternalLinkSpan;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

public class UriUtils {

    /**
     * An optional lowercase scheme followed by :/ or ://, then the rest as group 2; an uppercase
     * scheme fails the optional group and stays inside group 2.
     */
    private static final Pattern schemePattern = Pattern.compile("([a-z]+://?)?(.+)");

    private static final Pattern httpPattern = Pattern.compile("^https?://.*");

    public static void appendQueryParameters(Uri.Builder uriBuilder, Map<String, String> parameters) {
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            uriBuilder.appendQueryParameter(e.getKey(), e.getValue());
        }
    }

    public static String stripSchemePrefix(String text) {
        String searchString = text;
        Matcher matcher = schemePattern.matcher(searchString);
        // Text that cannot match at all, such as an empty string or one containing a line break,
        // is returned unchanged.
        return matcher.matches() ? matcher.group(2) : searchString;
    }

    public static String fixPkappScheme(String url) {
        if (StringUtils.startsWith((CharSequence) url, (CharSequence) "pkapp://action")) {
            // String.replace rewrites every occurrence, not only the prefix; a null url comes back
            // as null because StringUtils.startsWith is null-safe.
            return url.replace("pkapp://action", "pkapp:action");
        } else if (StringUtils.startsWith((CharSequence) url, (CharSequence) "pkapp://navigate")) {
            return url.replace("pkapp://navigate", "pkapp:navigate");
        }
        return url;
    }

    public static Uri removeDashSuffixFromUri(Uri uri, String suffix) {
        return Uri.parse(removeDashSuffix(uri.toString(), suffix));
    }

    public static String removeDashSuffix(String uri, String suffix) {
        // Removes every "-suffix" anywhere in the string, e.g. suffix foo turns pkapp-foo:x into
        // pkapp:x; getSchemeSuffix extracts such a suffix from a scheme.
        return uri.replace(String.format("-%s", suffix), "");
    }

    public static String uriToNormalizedString(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme.startsWith("pkapp")) {
            String path = StringUtils.removeStart(uri.getPath(), "/");
            return String.format("%s:%s", scheme, path);
        } else if (scheme.startsWith("pkitem")) {
            return uri.toString();
        }
        return uri.toString();
    }

    @Nullable
    public static String getSchemeSuffix(Uri uri) {
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            // indexOf gives -1 when there is no dash, making sep 0; otherwise everything after the
            // first dash is returned, e.g. pkapp-foo gives foo.
            int sep = scheme.indexOf('-') + 1;
            if (sep != 0) {
                return scheme.substring(sep, scheme.length());
            }
        }
        return null;
    }

    public static void wrapLinksWithClickSpans(Activity activity, SpannableString htmlString) {
        // getSpans returns a new array, so removing spans inside the loop does not disturb the
        // iteration; each link keeps its range but not its original flags.
        for (URLSpan span : htmlString.getSpans(0, htmlString.length(), URLSpan.class)) {
            int start = htmlString.getSpanStart(span);
            int end = htmlString.getSpanEnd(span);
            htmlString.removeSpan(span);
            ExternalLinkSpan externalSpan = new ExternalLinkSpan(activity, span.getURL());
            int sFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            htmlString.setSpan(externalSpan, start, end, sFlags);
        }
    }

    public static boolean isHttpUrl(String url) {
        // Case-sensitive: only lowercase http or https prefixes match, unlike isHttpUri, which
        // ignores case.
        return !TextUtils.isEmpty(url) && httpPattern.matcher(url).matches();
    }

    public static boolean isHttpUri(Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }
        return false;
    }

    public static boolean isFileUri(Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }

    public static String getQueryParameterOrDefault(@Nonnull Uri uri, String key, String fallback) {
        String value = uri.getQueryParameter(key);
        // Only a missing key yields the fallback; a key present with an empty value returns that
        // empty value.
        return value != null ? value : fallback;
    }
}
