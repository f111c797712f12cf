package com.raltalor.purple.android.presenter.storytelling;

import android.os.Bundle;

import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.storytellingengine.android.BundleWrapper;

import javax.annotation.Nullable;

/**
 * Arguments of a {@link StorytellingFragment}: the page (content) it shows and whether a loading
 * indicator is shown while the page's engine loads.
 */
public class StorytellingFragmentArguments extends BundleWrapper {

    private static final String ARG_CONTENT = "ARG_STORYTELLING_CONTENT";

    private static final String ARG_LOADING_INDICATOR_SHOWN = "ARG_STORYTELLING_LOADING_INDICATOR_SHOWN";

    @Nullable
    private final Content content;

    private final boolean loadingIndicatorShown;

    /**
     * content may be null; it is then written to the bundle as null and read back as null.
     */
    public StorytellingFragmentArguments(Content content, boolean loadingIndicatorShown) {
        super();
        this.content = content;
        this.loadingIndicatorShown = loadingIndicatorShown;
    }

    /**
     * Reads the arguments from a bundle made by {@link #createBundle()}; a null bundle gives no
     * content and a shown loading indicator.
     */
    public StorytellingFragmentArguments(@Nullable Bundle arguments) {
        super(arguments);
        if (arguments != null) {
            // Content is stored as a Parcelable. Without Content's class loader, unparceling it
            // can fail with a ClassNotFoundException.
            arguments.setClassLoader(Content.class.getClassLoader());
            this.content = arguments.getParcelable(ARG_CONTENT);
            // If the key is missing, this defaults to true, the same as a null bundle. The
            // indicator shows unless it was explicitly stored as false.
            this.loadingIndicatorShown = arguments.getBoolean(ARG_LOADING_INDICATOR_SHOWN, true);
        } else {
            this.content = null;
            this.loadingIndicatorShown = true;
        }
    }

    @Override
    public Bundle createBundle() {
        final Bundle bundle = super.createBundle();
        bundle.putParcelable(ARG_CONTENT, content);
        bundle.putBoolean(ARG_LOADING_INDICATOR_SHOWN, loadingIndicatorShown);
        return bundle;
    }

    @Nullable
    public Content getContent() {
        return content;
    }

    public boolean isLoadingIndicatorShown() {
        return loadingIndicatorShown;
    }
}
