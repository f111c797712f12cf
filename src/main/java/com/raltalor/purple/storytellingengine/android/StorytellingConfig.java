package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.js.JsFunctionExecutor;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;

import java.util.Map;

/**
 * Contains all Configuration parameters for StorytellingEngine.
 */
public abstract class StorytellingConfig {

    /**
     * Application name.
     *
     * @return app name
     */
    public abstract String getAppName();

    /**
     * Provides input streams for given content.
     *
     * @return content provider
     */
    public abstract ContentProvider getContentProvider();

    /**
     * Cache location for all files in the cache directory.
     *
     * @return the cache location for all files
     */
    public abstract String getStylesheetPath();

    public abstract LayoutStrategy getImageLoader();

    /**
     * Creates a Builder, that has the same values as this one.
     *
     * @return a {@link ConfigBuilder} that has the same values as this one
     */
    public abstract ConfigBuilder newBuilder();

    /**
     * Returns whether debug mode is enabled or not.
     *
     * @return whether debug mode is enabled or not.
     */
    public abstract boolean isDebugMode();

    public abstract String getRadaeeSerial();

    public abstract String getRadaeeLicenseId();

    public abstract String getRadaeeLicenseKey();

    public abstract EngineListener getEngineListener();

    public abstract ActionHandler getLoadListener();

    public abstract JsFunctionExecutor getJavaScriptExecutor();

    public abstract WidgetControllerFactory getScheduler();

    public abstract boolean isCacheEnabled();

    public abstract CustomWidgetParser getOptions();

    public abstract Map<String, String> getVariables();

    public abstract boolean isAnalyticsEnabled();

    /**
     * Returns whether widget resources such as images load when the widget starts, not with the
     * page.
     */
    public abstract boolean isLazyResourceLoading();
}
