package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.content.ContentProvider;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public final class BundleLoader {

    static final Logger LOG = LoggerFactory.getLogger(BundleLoader.class);

    // File name filters used to look up the bundle's XML descriptors
    private static final org.apache.commons.a.a.g pagesKey = org.apache.commons.a.a.f.a("pages", org.apache.commons.a.e.b);

    private static final org.apache.commons.a.a.g tocKey = org.apache.commons.a.a.f.a("toc", org.apache.commons.a.e.b);

    private static final org.apache.commons.a.a.g bundleKey = org.apache.commons.a.a.f.a("bundle", org.apache.commons.a.e.b);

    private static final org.apache.commons.a.a.g xmlSuffix = org.apache.commons.a.a.f.b(".xml", org.apache.commons.a.e.b);

    static final org.apache.commons.a.a.g pagesXmlPath = org.apache.commons.a.a.f.a(pagesKey, xmlSuffix);

    static final org.apache.commons.a.a.g tocXmlPath = org.apache.commons.a.a.f.a(tocKey, xmlSuffix);

    private static final org.apache.commons.a.a.g bundleXmlPath = org.apache.commons.a.a.f.a(bundleKey, xmlSuffix);

    private BundleLoader() {
    }

    /**
     * Completes after the first bundle, so subscribers get at most one item and then completion.
     */
    public static Observable<ContentBundle> loadBundle(final ContentProvider provider) {
        return deferBundle(provider)
                .take(1);
    }

    /**
     * Deferring means each subscription builds a new callable and reads the provider's descriptors
     * again, rather than reusing a bundle parsed at assembly time.
     */
    public static Observable<ContentBundle> deferBundle(final ContentProvider provider) {
        return Observable.defer(BundleSupplier.ofProvider(provider));
    }

    /**
     * Lookup order is the full default locale name (e.g. "de_DE"), then its language ("de"), then
     * the null key as fallback; a null map or no match yields null.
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
     * Prefers the "toc" navigation and falls back to "default"; returns null for a null bundle or
     * when neither type exists.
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
