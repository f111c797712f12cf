/*
 * Sends tracking calls to a set of tracking services loaded by class name from a resource array. A
 * call reaches a service only when that service's config enables the event, view, purchase or
 * attribute. The config is loaded off the main thread from a bundled default and an optional file,
 * then merged. ConfigSubscriber stores it, sets ready and calls flushPending, which replays calls
 * made before ready from three queues. When the tracking preference is off, calls are dropped and
 * never queued.
 */
package com.raltalor.purple.android.app.purple.tracking;

import android.app.Application;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.tracking.AbstractTrackingService;
import com.raltalor.purple.android.app.tracking.EventConfig;
import com.raltalor.purple.android.app.tracking.TrackingConfig;
import com.raltalor.purple.android.app.tracking.TrackingEvent;
import com.raltalor.purple.android.app.tracking.TrackingServiceConfig;
import com.raltalor.purple.android.app.tracking.TrackingServiceConfigMap;
import com.raltalor.purple.android.app.tracking.action.ActionEvent;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.app.tracking.view.ErrorEvent;
import com.raltalor.purple.android.app.tracking.purchase.PurchaseEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class TrackingManagerImpl implements TrackingManager {

    /**
     * Package-visible so ConfigSubscriber can log config load failures.
     */
    static final Logger LOG = LoggerFactory.getLogger(TrackingManagerImpl.class);

    private static final Gson gson = new Gson();

    private final Application context;

    private final AppResourcesManager resourcesManager;

    private final SettingsManager settingsManager;

    private final AppConfigurationManager configurationManager;

    private final ActionUrlManager actionUrlManager;

    /**
     * Holds actions, error views and purchases that arrive before ready, in arrival order.
     * flushPending drains it first-in first-out, and the blocking deque gives thread-safe adds and
     * polls.
     */
    private final Deque<TrackingEvent> pendingEvents;

    /**
     * Queued separately from events, so on flush properties replay after all events, whatever
     * order the calls came in.
     */
    private final Deque<Pair<String, String>> pendingProperties;

    private final Deque<Pair<String, Boolean>> pendingFlags;

    /**
     * Assigned once by initServices and never null after construction; it may be empty.
     */
    private List<AbstractTrackingService> services;

    /**
     * Starts as an empty config so lookups are possible before loading ends; ConfigSubscriber
     * replaces it on the main thread.
     */
    TrackingConfig config = new TrackingConfig();

    /**
     * False until ConfigSubscriber succeeds. Each tracking method checks it to choose between
     * dispatching and queueing.
     */
    boolean ready;

    public TrackingManagerImpl(final Application context, final AppResourcesManager resourcesManager,
            final SettingsManager settingsManager, final AppConfigurationManager configurationManager,
            final ActionUrlManager actionUrlManager) {
        this.context = context;
        this.resourcesManager = resourcesManager;
        this.settingsManager = settingsManager;
        this.configurationManager = configurationManager;
        this.actionUrlManager = actionUrlManager;
        // The queues are created before initServices, which passes this to each service
        // constructor and calls start(). Any tracking call made there therefore finds the queues,
        // since ready is still false.
        this.pendingEvents = new LinkedBlockingDeque<>();
        this.pendingProperties = new LinkedBlockingDeque<>();
        this.pendingFlags = new LinkedBlockingDeque<>();
        // Services must exist before the config subscription, because flushPending iterates
        // this.services once the config arrives.
        this.initServices();
        this.subscribeConfig();
    }

    @Override
    public void trackAction(final ActionEvent action) {
        // Checked before ready, so with tracking switched off an action is discarded, not queued
        // for later.
        if (this.isEnabled()) {
            if (this.ready) {
                for (final AbstractTrackingService service : this.services) {
                    final TrackingServiceConfig config = this.serviceConfig(service.getServiceName());
                    // The map lookup yields null when the action name has no entry. The result is
                    // then dereferenced, so merge has to produce a non-null EventConfig in that
                    // case.
                    final EventConfig eventConfig = EventConfig.merge(config.getEvents().get(action.getName()));
                    final Boolean enabled = eventConfig.getEnabled();
                    // Example: enabled TRUE sends the action even if the service default is off,
                    // FALSE skips it even if the default is on, and null falls back to
                    // isEventsEnabledByDefault.
                    if (Boolean.TRUE.equals(enabled) || (enabled == null && config.isEventsEnabledByDefault())) {
                        service.trackAction(action, eventConfig);
                    }
                }
            } else {
                // Replayed by flushPending once ready; the preference is checked again then.
                this.pendingEvents.add(action);
            }
        }
    }

    @Override
    public void trackView(final ErrorEvent error) {
        if (this.isEnabled()) {
            if (this.ready) {
                for (final AbstractTrackingService service : this.services) {
                    final TrackingServiceConfig config = this.serviceConfig(service.getServiceName());
                    // Errors are looked up in the views map by name, so view rules and defaults
                    // govern them.
                    final EventConfig eventConfig = EventConfig.merge(config.getViews().get(error.getName()));
                    final Boolean enabled = eventConfig.getEnabled();
                    if (Boolean.TRUE.equals(enabled) || (enabled == null && config.isViewsEnabledByDefault())) {
                        // Errors go to the service's trackView, which sends them as screen views.
                        service.trackView(error, eventConfig);
                    }
                }
            } else {
                // Shares the event queue with actions and purchases; flushPending picks the method
                // by runtime type.
                this.pendingEvents.add(error);
            }
        }
    }

    @Override
    public void trackPurchase(final PurchaseEvent purchase) {
        if (this.isEnabled()) {
            if (this.ready) {
                for (final AbstractTrackingService service : this.services) {
                    final TrackingServiceConfig config = this.serviceConfig(service.getServiceName());
                    // Purchases use their own map and their own enabled-by-default flag.
                    final EventConfig eventConfig = EventConfig.merge(config.getPurchases().get(purchase.getName()));
                    final Boolean enabled = eventConfig.getEnabled();
                    if (Boolean.TRUE.equals(enabled) || (enabled == null && config.isPurchasesEnabledByDefault())) {
                        service.trackPurchase(purchase, eventConfig);
                    }
                }
            } else {
                this.pendingEvents.add(purchase);
            }
        }
    }

    /**
     * Attributes are gated like events, but the service gets the value under the attribute's
     * "name" template rather than the raw key.
     */
    public void trackProperty(final String key, final String value) {
        if (this.isEnabled()) {
            if (this.ready) {
                for (final AbstractTrackingService service : this.services) {
                    final TrackingServiceConfig config = this.serviceConfig(service.getServiceName());
                    final EventConfig eventConfig = EventConfig.merge(config.getAttributes().get(key));
                    final Boolean enabled = eventConfig.getEnabled();
                    if (Boolean.TRUE.equals(enabled) || (enabled == null && config.isAttributesEnabledByDefault())) {
                        service.setStringPreference(eventConfig.getTemplates().get("name"), value);
                    }
                }
            } else {
                // Stored as a pair and replayed after all pending events.
                this.pendingProperties.add(new Pair<>(key, value));
            }
        }
    }

    @Override
    public void setBooleanPreference(final String key, final boolean enabled) {
        if (this.isEnabled()) {
            if (this.ready) {
                for (final AbstractTrackingService service : this.services) {
                    final TrackingServiceConfig config = this.serviceConfig(service.getServiceName());
                    final EventConfig eventConfig = EventConfig.merge(config.getAttributes().get(key));
                    final Boolean eventEnabled = eventConfig.getEnabled();
                    if (Boolean.TRUE.equals(eventEnabled) || (eventEnabled == null && config.isAttributesEnabledByDefault())) {
                        service.setBooleanPreference(eventConfig.getTemplates().get("name"), enabled);
                    }
                }
            } else {
                // The value is boxed into the pair and unboxed again when flushPending replays it.
                this.pendingFlags.add(new Pair<>(key, enabled));
            }
        }
    }

    @Override
    public boolean isTrackingEnabled() {
        // Depends only on how many services loaded, not on the preference or the config.
        return !this.services.isEmpty();
    }

    private boolean isEnabled() {
        // The preference key comes from a string resource; when no value is stored, tracking
        // counts as enabled.
        return this.settingsManager.getBoolean(this.context.getString(R.string.pref_tracking_enabled), true);
    }

    private void initServices() {
        final String[] serviceNames = this.context.getResources().getStringArray(R.array.app_tracking_services);
        // Built as a HashSet, so the resulting list's order, and with it the order services are
        // called, need not match the resource array.
        final Set<AbstractTrackingService> services = new HashSet<>(serviceNames.length);
        final ClassLoader classLoader = this.context.getClassLoader();
        for (final String classname : serviceNames) {
            try {
                // asSubclass throws ClassCastException for a class that is not a tracking service;
                // the catch below handles it.
                final Class<? extends AbstractTrackingService> serviceClass = classLoader.loadClass(classname)
                        .asSubclass(AbstractTrackingService.class);
                // Requires a public constructor with exactly these five parameter types; otherwise
                // NoSuchMethodException is caught and the entry is skipped.
                final AbstractTrackingService service = serviceClass.getConstructor(Application.class, SettingsManager.class, ConfigurationManager.class,
                        ActionUrlManager.class, TrackingManager.class)
                        .newInstance(this.context, this.settingsManager, this.configurationManager, this.actionUrlManager, this);
                // Started before it is added, so a service whose start() throws is left out.
                service.start();
                LOG.debug("Initialized tracking service: {}", service.getClass().getSimpleName());
                services.add(service);
            } catch (final Exception e) {
                LOG.warn("Failed to load tracking service {}: {}", classname, e.getMessage());
            }
        }
        this.services = new ArrayList<>(services);
    }

    private void subscribeConfig() {
        // zip runs both loads on the io scheduler and merges the default config with the file
        // config. observeOn delivers the result on the main thread, where ConfigSubscriber writes
        // config and ready. If either load throws, the subscriber only logs, so ready stays false
        // and later calls keep going to the queues.
        Observable.zip(Observable.fromCallable(ConfigDefaultCallable.create(this)), Observable.fromCallable(ConfigFileCallable.create(this)), ConfigMergeFunction.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).toSingle().subscribe(new ConfigSubscriber(this));
    }

    /**
     * Reads the bundled JSON. Malformed JSON is rethrown wrapped, which fails the zip, while other
     * I/O errors propagate as declared.
     */
    TrackingConfig loadDefaultConfig() throws Exception {
        InputStream inputStream = null;
        try {
            inputStream = this.context.getResources().openRawResource(R.raw.tracking_config_default);
            final Reader reader = new InputStreamReader(inputStream, "UTF-8");
            // The map's getType supplies the generic Type that Gson needs to build the map passed
            // to fromMap.
            final Type type = new TrackingServiceConfigMap().getType();
            return TrackingConfig.fromMap(gson.fromJson(reader, type));
        } catch (final JsonSyntaxException e) {
            LOG.warn("Invalid default tracking config found: {}", e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            // Closing the underlying stream is enough because the reader only wraps it.
            if (inputStream != null) {
                org.apache.commons.io.IOUtils.closeQuietly(inputStream);
            }
        }
    }

    /**
     * The file is optional: if it is absent or malformed, an empty config is returned, so only the
     * default load can fail the zip.
     */
    TrackingConfig loadConfig() throws Exception {
        final File configFile = this.resourcesManager.getFile("tracking_config.json");
        if (null != configFile && configFile.exists()) {
            Reader reader = null;
            try {
                // FileNotFoundException can still occur here if the file goes away after the
                // exists check.
                reader = new InputStreamReader(new FileInputStream(configFile), "UTF-8");
                final Type type = new TrackingServiceConfigMap().getType();
                return TrackingConfig.fromMap(gson.fromJson(reader, type));
            } catch (final FileNotFoundException | JsonSyntaxException e) {
                LOG.warn("Invalid tracking config found: {}", e.getMessage(), e);
                return new TrackingConfig();
            } finally {
                if (reader != null) {
                    org.apache.commons.io.IOUtils.closeQuietly(reader);
                }
            }
        }
        return new TrackingConfig();
    }

    private TrackingServiceConfig serviceConfig(final String serviceName) {
        // Each service's settings are its own entry merged over the shared "default" entry, keyed
        // by getServiceName.
        return TrackingServiceConfig.merge(this.config.getServices().get("default"), this.config.getServices().get(serviceName));
    }

    /**
     * Called by ConfigSubscriber after ready is set, so replayed calls reach the services instead
     * of going back into the queues. Each replay checks the preference again, so items are dropped
     * if tracking was switched off while they waited.
     */
    final void flushPending() {
        while (!this.pendingEvents.isEmpty()) {
            // The isEmpty guard means poll never returns null here.
            final TrackingEvent event = this.pendingEvents.poll();
            if (event instanceof ActionEvent) {
                this.trackAction((ActionEvent) event);
            } else if (event instanceof ErrorEvent) {
                this.trackView((ErrorEvent) event);
            } else if (event instanceof PurchaseEvent) {
                this.trackPurchase((PurchaseEvent) event);
            } else {
                // Only the three handled types are ever queued; anything else is logged and
                // dropped.
                LOG.warn("Unknown event type: {}", event);
            }
        }
        while (!this.pendingProperties.isEmpty()) {
            final Pair<String, String> property = this.pendingProperties.poll();
            // Properties replay only after the event queue is fully drained, then flags follow.
            this.trackProperty(property.first, property.second);
        }
        while (!this.pendingFlags.isEmpty()) {
            final Pair<String, Boolean> flag = this.pendingFlags.poll();
            this.setBooleanPreference(flag.first, flag.second);
        }
    }
}
