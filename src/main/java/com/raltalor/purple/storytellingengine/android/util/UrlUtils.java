package com.raltalor.purple.storytellingengine.android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods to deal with {@link String}/{@link Uri} operations.
 */
public final class UrlUtils {

    private static final Logger log = LoggerFactory.getLogger(UrlUtils.class);

    /**
     * Only lowercase schemes match, so an uppercase scheme is left unstripped.
     */
    private static final Pattern schemeWithPathPattern = Pattern.compile("[a-z]+://(.+)");
    private static final Pattern httpUrlPattern = Pattern.compile("^https?://.*");
    private static final Pattern fileUrlPattern = Pattern.compile("^file://.*");

    private UrlUtils() {
    }

    /**
     * Checks if a String contains a HTTP(S) resource URL.
     *
     * @param url String with the URL
     * @return {@code true} if it&#39;s a HTTP(S) URL
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return httpUrlPattern.matcher(url).matches();
    }

    /**
     * Compares the scheme exactly, so uppercase schemes and a null scheme give false.
     */
    public static boolean isHttpUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        final String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }


    /**
     * Checks if a String contains a file resource URL.
     *
     * @param url String with the URL
     * @return {@code true} if it&#39;s a file URL
     */
    public static boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return fileUrlPattern.matcher(url).matches();
    }

    /**
     * Strips the schema part of a URL.
     *
     * @param url URL possibly containing the schema
     * @return URL Path
     */
    public static String stripScheme(@Nonnull String url) {
        Matcher matcher = schemeWithPathPattern.matcher(url);
        return matcher.matches() ? matcher.group(1) : url;
    }

    /**
     * Resolves the path of the given uri to a local file and keeps its fragment.
     *
     * @param urlHandler      the url handler instance.
     * @param coderUri        the local coder uri to resolve.
     * @param absoluteFileUrl {@code true} if "file://" should be added in front of the resolved file, {@code false} else
     * @return the resolved file url, {@code null} if it could not be resolved
     */
    @Nullable
    public static String resolveLocalHtml(ContentProvider urlHandler, Uri coderUri, boolean absoluteFileUrl) {
        try {
            final String absolutePath = urlHandler.getAbsolutePath(coderUri.getPath());
            File resolvedFile = new File(absolutePath);
            String fragment = coderUri.getFragment();
            if (fragment == null) {
                fragment = "";
            } else {
                fragment = "#" + fragment;
            }
            String href = resolvedFile.toString().concat(fragment);
            if (absoluteFileUrl) {
                href = "file://" + href;
            }
            return href;
        } catch (IOException e) {
            log.warn("Could not resolve local html: {}", e.getMessage());
        }
        return null;
    }
}
