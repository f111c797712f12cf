/*
 * Entry point for bundle loading. It wraps BundleSupplier in a deferred Observable so that work
 * starts only on subscription. It also holds the filename filters that BundleCallable uses to list
 * XML files. Two helpers read a finished bundle: one picks a localized string and one finds the
 * main navigation.
 */
package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.content.ContentProvider;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public final class BundleLoader {

    /**
     * Package-visible so BundleCallable can log the missing-file warning through it.
     */
    static final Logger LOG = LoggerFactory.getLogger(BundleLoader.class);

    // File name filters used to look up the bundle's XML descriptors
    private static final org.apache.commons.io.filefilter.IOFileFilter pagesKey = org.apache.commons.io.filefilter.FileFilterUtils.prefixFileFilter("pages", org.apache.commons.io.IOCase.INSENSITIVE);

    private static final org.apache.commons.io.filefilter.IOFileFilter tocKey = org.apache.commons.io.filefilter.FileFilterUtils.prefixFileFilter("toc", org.apache.commons.io.IOCase.INSENSITIVE);

    private static final org.apache.commons.io.filefilter.IOFileFilter bundleKey = org.apache.commons.io.filefilter.FileFilterUtils.prefixFileFilter("bundle", org.apache.commons.io.IOCase.INSENSITIVE);

    private static final org.apache.commons.io.filefilter.IOFileFilter xmlSuffix = org.apache.commons.io.filefilter.FileFilterUtils.suffixFileFilter(".xml", org.apache.commons.io.IOCase.INSENSITIVE);

    /**
     * Matches names that start with "pages" and end with ".xml", ignoring case in both checks, so
     * "Pages.XML" also matches.
     */
    static final org.apache.commons.io.filefilter.IOFileFilter pagesXmlPath = org.apache.commons.io.filefilter.FileFilterUtils.and(pagesKey, xmlSuffix);

    /**
     * The same rule as the pages filter, but with the prefix "toc".
     */
    static final org.apache.commons.io.filefilter.IOFileFilter tocXmlPath = org.apache.commons.io.filefilter.FileFilterUtils.and(tocKey, xmlSuffix);

    private static final org.apache.commons.io.filefilter.IOFileFilter bundleXmlPath = org.apache.commons.io.filefilter.FileFilterUtils.and(bundleKey, xmlSuffix);

    private BundleLoader() {
    }

    /**
     * Emits at most one bundle. An error from the callable is passed on as onError.
     */
    public static Observable<ContentBundle> loadBundle(final ContentProvider provider) {
        return deferBundle(provider)
                .take(1);
    }

    /**
     * defer calls BundleSupplier on every subscription, so each subscriber triggers a fresh
     * listing and parse.
     */
    public static Observable<ContentBundle> deferBundle(final ContentProvider provider) {
        return Observable.defer(BundleSupplier.ofProvider(provider));
    }

    /**
     * Tries the full default locale first, then its language, then the null key. For a de_DE
     * default, it checks "de_DE", then "de", then null. A present key with a null value returns
     * null without falling back. A null map gives null.
     */
    public static String pickLocalized(final Map<String, String> localized) {
        String result = null;
        if (localized != null) {
            final Locale defaultLocale = Locale.getDefault();
            final String localeName = defaultLocale.toString();
            final String language = defaultLocale.getLanguage();
            if (localized.containsKey(localeName)) {
                result = localized.get(localeName);
            } else if (localized.containsKey(language)) {
                result = localized.get(language);
            } else {
                result = localized.get(null);
            }
        }
        return result;
    }

    /**
     * Prefers the navigation of type "toc" and falls back to "default". It returns null when the
     * bundle is null or neither navigation exists.
     */
    @Nullable
    public static Navigation findNavigation(@Nullable final ContentBundle bundle) {
        Navigation result = null;
        if (bundle != null) {
            final Navigation toc = bundle.findNavigation("toc");
            if (toc != null) {
                result = toc;
            } else {
                final Navigation nullType = bundle.findNavigation("default");
                if (nullType != null) {
                    result = nullType;
                }
            }
        }
        return result;
    }

}
