/*
 * Holds the values that ConfigBuilder.build() copies in through package-private setters and
 * returns them through the StorytellingConfig getters, several of which read fields with other
 * names. The listener and action handler arrive as weak references and are dereferenced on every
 * getter call. Variables are exposed as a read-only view of the map owned by the builder. equals
 * and hashCode cover all seventeen fields, so two configs match only when every value matches.
 * newBuilder() reverses build(), copying the fields back into a fresh ConfigBuilder with its own
 * copy of the variables.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.js.JsFunctionExecutor;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class StorytellingConfigImpl extends StorytellingConfig {

    private String id;

    private ContentProvider contentProvider;

    private String cssFileName;

    private LayoutStrategy layoutStrategy;

    private boolean autoplay;

    /**
     * Holds the string given to ConfigBuilder.setPdfCompanyName, moved here by build(), and
     * returned by getRadaeeLicenseId().
     */
    private String pageUrlPrefix;

    /**
     * Holds the string given to ConfigBuilder.setPdfCompanyEmail and returned by
     * getRadaeeLicenseKey().
     */
    private String resourceUrl;

    /**
     * Holds the string given to ConfigBuilder.setPdfSerial and returned by getRadaeeSerial().
     */
    private String cssUrl;

    /**
     * The referent may be cleared by garbage collection at any time, so getEngineListener() can
     * return null even after a listener was set.
     */
    private WeakReference<EngineListener> listenerRef;

    private WeakReference<ActionHandler> actionListenerRef;

    private JsFunctionExecutor mediaPlayer;

    private WidgetControllerFactory widgetControllerFactory;

    private boolean trackingEnabled;

    private CustomWidgetParser customWidgetParser;

    /**
     * The same instance as the map of the ConfigBuilder that built this config, not a copy; this
     * class only reads it.
     */
    private Map<String, String> parameters;

    private boolean loggingEnabled;

    private boolean lazyResourceLoading;

    @Override
    public String getAppName() {
        return id;
    }

    @Override
    public ContentProvider getContentProvider() {
        return contentProvider;
    }

    @Override
    public String getStylesheetPath() {
        return cssFileName;
    }

    @Override
    public LayoutStrategy getLayoutStrategy() {
        return layoutStrategy;
    }

    public StorytellingConfigImpl setLayoutStrategy(final LayoutStrategy layoutStrategy) {
        this.layoutStrategy = layoutStrategy;
        return this;
    }

    /**
     * Returns autoplay, which is filled from ConfigBuilder.setDebugMode().
     */
    @Override
    public boolean isDebugMode() {
        return autoplay;
    }

    @Override
    public String getRadaeeLicenseId() {
        return pageUrlPrefix;
    }

    @Override
    public String getRadaeeLicenseKey() {
        return resourceUrl;
    }

    @Override
    public String getRadaeeSerial() {
        return cssUrl;
    }

    /**
     * Calls get() on the weak reference each time, so the result becomes null once the listener
     * has been collected and callers have to allow for null.
     */
    @Override
    public EngineListener getEngineListener() {
        return listenerRef.get();
    }

    @Override
    public ActionHandler getActionHandler() {
        // Like getEngineListener(), this can return null once the handler has been
        // garbage-collected.
        return actionListenerRef.get();
    }

    @Override
    public JsFunctionExecutor getJavaScriptExecutor() {
        return mediaPlayer;
    }

    @Override
    public WidgetControllerFactory getWidgetControllerFactory() {
        return widgetControllerFactory;
    }

    /**
     * Reads trackingEnabled, which is set through ConfigBuilder.setEnabled().
     */
    @Override
    public boolean isCacheEnabled() {
        return trackingEnabled;
    }

    @Override
    public CustomWidgetParser getCustomWidgetParser() {
        return customWidgetParser;
    }

    /**
     * Wraps the map in a new unmodifiable view on each call. put or remove on the result throws
     * UnsupportedOperationException, yet later putVariable calls on the building ConfigBuilder
     * still appear in it.
     */
    @Override
    public Map<String, String> getVariables() {
        return Collections.unmodifiableMap(parameters);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        // Reads loggingEnabled, which is set through ConfigBuilder.setDebug().
        return loggingEnabled;
    }

    @Override
    public boolean isLazyResourceLoading() {
        return lazyResourceLoading;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of any subclass never
        // equals a StorytellingConfigImpl.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StorytellingConfigImpl that = (StorytellingConfigImpl) o;

        // The cheap boolean fields are compared first, so a mismatch there returns before any
        // object comparison runs.
        if (autoplay != that.autoplay) {
            return false;
        }
        if (trackingEnabled != that.trackingEnabled) {
            return false;
        }
        if (loggingEnabled != that.loggingEnabled) {
            return false;
        }
        if (lazyResourceLoading != that.lazyResourceLoading) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (contentProvider != null ? !contentProvider.equals(that.contentProvider) : that.contentProvider != null) {
            return false;
        }
        if (cssFileName != null ? !cssFileName.equals(that.cssFileName) : that.cssFileName != null) {
            return false;
        }
        if (layoutStrategy != null ? !layoutStrategy.equals(that.layoutStrategy) : that.layoutStrategy != null) {
            return false;
        }
        if (pageUrlPrefix != null ? !pageUrlPrefix.equals(that.pageUrlPrefix) : that.pageUrlPrefix != null) {
            return false;
        }
        if (resourceUrl != null ? !resourceUrl.equals(that.resourceUrl) : that.resourceUrl != null) {
            return false;
        }
        if (cssUrl != null ? !cssUrl.equals(that.cssUrl) : that.cssUrl != null) {
            return false;
        }
        // This compares the WeakReference objects, not their referents. Configs built by one
        // builder share one reference object and match here, while two builders given the same
        // listener each create their own reference and differ.
        if (listenerRef != null ? !listenerRef.equals(that.listenerRef) : that.listenerRef != null) {
            return false;
        }
        if (actionListenerRef != null ? !actionListenerRef.equals(that.actionListenerRef)
                : that.actionListenerRef != null) {
            return false;
        }
        if (mediaPlayer != null ? !mediaPlayer.equals(that.mediaPlayer) : that.mediaPlayer != null) {
            return false;
        }
        if (widgetControllerFactory != null ? !widgetControllerFactory.equals(that.widgetControllerFactory) : that.widgetControllerFactory != null) {
            return false;
        }
        if (customWidgetParser != null ? !customWidgetParser.equals(that.customWidgetParser) : that.customWidgetParser != null) {
            return false;
        }
        // Map equality compares entries, so configs whose variable maps are different instances
        // still match when those maps hold the same keys and values.
        return parameters != null ? parameters.equals(that.parameters) : that.parameters == null;

    }

    /**
     * Starts from the id's hash and folds in each field as 31 * result + fieldHash, counting null
     * as 0 and booleans as 1 or 0. A config whose fields are all null or false hashes to 0, since
     * every step is 31 * 0 + 0. Any field added to equals must be added here as well.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (contentProvider != null ? contentProvider.hashCode() : 0);
        result = 31 * result + (cssFileName != null ? cssFileName.hashCode() : 0);
        result = 31 * result + (layoutStrategy != null ? layoutStrategy.hashCode() : 0);
        result = 31 * result + (autoplay ? 1 : 0);
        result = 31 * result + (pageUrlPrefix != null ? pageUrlPrefix.hashCode() : 0);
        result = 31 * result + (resourceUrl != null ? resourceUrl.hashCode() : 0);
        result = 31 * result + (cssUrl != null ? cssUrl.hashCode() : 0);
        result = 31 * result + (listenerRef != null ? listenerRef.hashCode() : 0);
        result = 31 * result + (actionListenerRef != null ? actionListenerRef.hashCode() : 0);
        result = 31 * result + (mediaPlayer != null ? mediaPlayer.hashCode() : 0);
        result = 31 * result + (widgetControllerFactory != null ? widgetControllerFactory.hashCode() : 0);
        result = 31 * result + (trackingEnabled ? 1 : 0);
        result = 31 * result + (customWidgetParser != null ? customWidgetParser.hashCode() : 0);
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (loggingEnabled ? 1 : 0);
        result = 31 * result + (lazyResourceLoading ? 1 : 0);
        return result;
    }

    /**
     * ConfigBuilder.build() fills the fields through these package-private setters; code outside
     * this package cannot call them.
     */
    void setId(String id) {
        this.id = id;
    }

    void setContentProvider(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

    void setCssFileName(String cssFileName) {
        this.cssFileName = cssFileName;
    }

    void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    void setPageUrlPrefix(String pageUrlPrefix) {
        this.pageUrlPrefix = pageUrlPrefix;
    }

    final void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    final void setCssUrl(String cssUrl) {
        this.cssUrl = cssUrl;
    }

    void setListener(WeakReference<EngineListener> listenerRef) {
        this.listenerRef = listenerRef;
    }

    void setActionListener(WeakReference<ActionHandler> actionListenerRef) {
        this.actionListenerRef = actionListenerRef;
    }

    void setMediaPlayer(JsFunctionExecutor mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    void setWidgetControllerFactory(WidgetControllerFactory widgetControllerFactory) {
        this.widgetControllerFactory = widgetControllerFactory;
    }

    void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    void setCustomWidgetParser(CustomWidgetParser customWidgetParser) {
        this.customWidgetParser = customWidgetParser;
    }

    /**
     * Stores the given map without copying, so this config sees later changes made through the
     * builder that passed it in.
     */
    void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    void setLoggingEnabled(final boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    void setLazyResourceLoading(final boolean lazyResourceLoading) {
        this.lazyResourceLoading = lazyResourceLoading;
    }

    /**
     * Returns a builder whose fields mirror this config. Calling build() on it unchanged gives a
     * config equal to this one: the strings rotate back, the references are the same objects, and
     * the copied map holds equal entries.
     */
    @Override
    public ConfigBuilder newBuilder() {
        // The fresh widget controller factory and parser from the constructor are replaced by this
        // config's further down.
        ConfigBuilder builder = new ConfigBuilder(this.id);
        builder.id = id;
        builder.contentProvider = contentProvider;
        builder.cssFileName = cssFileName;
        builder.layoutStrategy = layoutStrategy;
        builder.autoplay = autoplay;
        // Undoes build()'s rotation: the config's pageUrlPrefix goes back to resourceUrl,
        // resourceUrl to cssUrl and cssUrl to pageUrlPrefix.
        builder.resourceUrl = pageUrlPrefix;
        builder.cssUrl = resourceUrl;
        builder.pageUrlPrefix = cssUrl;
        builder.listenerRef = listenerRef;
        builder.actionListenerRef = actionListenerRef;
        builder.mediaPlayer = mediaPlayer;
        builder.widgetControllerFactory = widgetControllerFactory;
        builder.trackingEnabled = trackingEnabled;
        builder.customWidgetParser = customWidgetParser;
        // Copies the entries into a new HashMap, so putVariable on the new builder leaves this
        // config's variables untouched.
        builder.parameters = new HashMap<String, String>(this.parameters);
        builder.loggingEnabled = loggingEnabled;
        builder.lazyResourceLoading = lazyResourceLoading;
        return builder;
    }
}
