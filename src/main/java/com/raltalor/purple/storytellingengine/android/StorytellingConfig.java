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
     * Name of the content's stylesheet file.
     *
     * @return the stylesheet file name
     */
    public abstract String getStylesheetPath();

    public abstract LayoutStrategy getLayoutStrategy();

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

    public abstract ActionHandler getActionHandler();

    public abstract JsFunctionExecutor getJavaScriptExecutor();

    public abstract WidgetControllerFactory getWidgetControllerFactory();

    public abstract boolean isCacheEnabled();

    public abstract CustomWidgetParser getCustomWidgetParser();

    public abstract Map<String, String> getVariables();

    public abstract boolean isAnalyticsEnabled();

    /**
     * Returns whether widget resources such as images load when the widget starts, not with the
     * page.
     */
    public abstract boolean isLazyResourceLoading();
}
