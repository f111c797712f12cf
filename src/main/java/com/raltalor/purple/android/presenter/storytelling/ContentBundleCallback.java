package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

/**
 * View side of a content loader: told when the content bundle is loaded and when the content has
 * to be loaded (again), so a loading indicator is shown meanwhile.
 */
public interface ContentBundleCallback {

    /**
     * The content bundle was loaded and can be presented.
     */
    void onBundleLoaded(ContentBundle contentBundle);

    /**
     * No content is loaded (yet); the content is being loaded.
     */
    void onContentReset();
}
