package com.raltalor.purple.storytellingengine.android.widget;

/**
 * Handed to {@link AbstractWidgetController#loadContent}; the controller calls it once its
 * content (bitmap, text, child widgets, ...) is loaded, from any thread.
 */
public interface ContentLoader {

    /**
     * OnLoadedContentLoader acts on the first call only and drops any later ones.
     */
    void onContentLoaded();
}
