/*
 * Collects engine settings through setters that return the builder, then build() checks that a
 * content provider was given and copies every field into a new StorytellingConfigImpl. The
 * constructor sets defaults for the id, layout strategy, stylesheet name, autoplay flag, widget
 * controller factory, custom widget parser and variable map. Every other field stays null or false
 * until its setter runs. The listener and action handler are wrapped in weak references, so the
 * built config never keeps them alive. StorytellingConfigImpl.newBuilder() turns a config back
 * into a builder, so a config can be changed by editing that builder and building again.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.js.JsFunctionExecutor;
import com.raltalor.purple.storytellingengine.android.layout.ActualSizeLayout;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ConfigBuilder {

    protected String id;

    protected ContentProvider contentProvider;

    protected String cssFileName;

    protected LayoutStrategy layoutStrategy;

    protected boolean autoplay;

    protected String pageUrlPrefix;

    protected String resourceUrl;

    protected String cssUrl;

    protected WeakReference<EngineListener> listenerRef;

    protected WeakReference<ActionHandler> actionListenerRef;

    protected JsFunctionExecutor mediaPlayer;

    protected WidgetControllerFactory widgetControllerFactory;

    protected boolean trackingEnabled;

    protected CustomWidgetParser customWidgetParser;

    /**
     * build() hands this same map instance to every config it creates, so putVariable calls made
     * after build() also show through those configs' getVariables() views.
     */
    protected Map<String, String> parameters;

    protected boolean loggingEnabled;

    protected boolean lazyResourceLoading;

    /**
     * Uses a fresh random UUID string as the id, so two builders made this way get different ids
     * unless setAppName is called.
     */
    public ConfigBuilder() {
        this(UUID.randomUUID().toString());
    }

    /**
     * contentProvider is left null here and must be set before build(), which throws otherwise;
     * each builder gets its own new widget controller factory and parser.
     */
    public ConfigBuilder(String id) {
        this.id = id;
        this.layoutStrategy = new ActualSizeLayout();
        this.cssFileName = "text.css";
        this.autoplay = false;
        this.widgetControllerFactory = new WidgetControllerFactory();
        this.customWidgetParser = new CustomWidgetParser();
        this.parameters = new HashMap<String, String>();
    }

    public ConfigBuilder setAppName(String id) {
        this.id = id;
        return this;
    }

    public ConfigBuilder setContentProvider(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
        return this;
    }

    public ConfigBuilder setStylesheet(String cssFileName) {
        this.cssFileName = cssFileName;
        return this;
    }

    public ConfigBuilder setLayoutStrategy(LayoutStrategy layoutStrategy) {
        this.layoutStrategy = layoutStrategy;
        return this;
    }

    /**
     * The flag is stored in autoplay, and the built config returns it from isDebugMode().
     */
    public ConfigBuilder setDebugMode(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }

    /**
     * Stored in pageUrlPrefix; build() moves it into the config's cssUrl, which getRadaeeSerial()
     * returns.
     */
    public ConfigBuilder setPdfSerial(String pageUrlPrefix) {
        this.pageUrlPrefix = pageUrlPrefix;
        return this;
    }

    /**
     * Stored in resourceUrl; build() moves it into the config's pageUrlPrefix, which
     * getRadaeeLicenseId() returns.
     */
    public ConfigBuilder setPdfCompanyName(final String resourceUrl) {
        this.resourceUrl = resourceUrl;
        return this;
    }

    /**
     * Stored in cssUrl; build() moves it into the config's resourceUrl, which
     * getRadaeeLicenseKey() returns.
     */
    public ConfigBuilder setPdfCompanyEmail(final String cssUrl) {
        this.cssUrl = cssUrl;
        return this;
    }

    public ConfigBuilder setEngineListener(EngineListener listener) {
        // Once the caller drops its own reference, the garbage collector may clear this one, and
        // the config's getEngineListener() then returns null.
        this.listenerRef = new WeakReference<EngineListener>(listener);
        return this;
    }

    public ConfigBuilder setActionHandler(ActionHandler actionHandler) {
        this.actionListenerRef = new WeakReference<ActionHandler>(actionHandler);
        return this;
    }

    public ConfigBuilder setScriptEngine(JsFunctionExecutor mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        return this;
    }

    /**
     * Writes into the shared HashMap, where a repeated key replaces the earlier value; addMetadata
     * and addOption write to the same map, so they can overwrite each other's keys.
     */
    public ConfigBuilder putVariable(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    /**
     * Metadata entries become variables too, so texts can show them as {{key}}.
     */
    public ConfigBuilder addMetadata(String key, String value) {
        return putVariable(key, value);
    }

    /**
     * Same as {@link #addMetadata(String, String)}.
     */
    public ConfigBuilder addOption(String key, String value) {
        return putVariable(key, value);
    }

    /**
     * Kept as trackingEnabled and read back from the built config through isCacheEnabled().
     */
    public ConfigBuilder setEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
        return this;
    }

    /**
     * With lazy loading, images are decoded when their widget starts instead of when the page
     * loads.
     */
    public ConfigBuilder setLazyResourceLoading(boolean lazyResourceLoading) {
        this.lazyResourceLoading = lazyResourceLoading;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it ends a call chain; the flag becomes the
     * config's isAnalyticsEnabled() value.
     */
    public void setDebug(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Validates first, so a missing content provider throws IllegalStateException before any
     * config exists; each call creates a new config but passes the builder's objects and map by
     * reference.
     */
    public StorytellingConfig build() {
        validate();

        final StorytellingConfigImpl config = new StorytellingConfigImpl();
        config.setId(id);
        config.setContentProvider(contentProvider);
        config.setCssFileName(cssFileName);
        config.setLayoutStrategy(layoutStrategy);
        config.setAutoplay(autoplay);
        // These three lines rotate the strings between field names: resourceUrl goes to
        // pageUrlPrefix, cssUrl to resourceUrl and pageUrlPrefix to cssUrl. newBuilder() applies
        // the reverse, so both places must change together to keep a round trip intact.
        config.setPageUrlPrefix(resourceUrl);
        config.setResourceUrl(cssUrl);
        config.setCssUrl(pageUrlPrefix);
        config.setListener(listenerRef);
        config.setActionListener(actionListenerRef);
        config.setMediaPlayer(mediaPlayer);
        config.setWidgetControllerFactory(widgetControllerFactory);
        config.setTrackingEnabled(trackingEnabled);
        config.setCustomWidgetParser(customWidgetParser);
        config.setParameters(parameters);
        config.setLoggingEnabled(loggingEnabled);
        config.setLazyResourceLoading(lazyResourceLoading);
        return config;
    }

    /**
     * Only the content provider is checked; every other field may be null when build() runs.
     */
    private void validate() {
        if (contentProvider == null) {
            throw new IllegalStateException("No content provider specified");
        }
    }
}
