/*
 * Sends tracking events to Google Analytics through a Tracker that start creates, so start must
 * precede every track call. Action events become event hits whose category, action and label come
 * from EventConfig templates. View events set the screen name and then send a screen-view hit.
 * Purchase events send a screen-view hit carrying a product and a purchase action. Every hit goes
 * out through sendEvent, and changes to the tracking-enabled preference reach
 * onTrackingEnabledChanged, which toggles dry run on the wrapper.
 */
package com.raltalor.purple.android.app.tracking.googleanalytics;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.tracking.AbstractTrackingService;
import com.raltalor.purple.android.app.tracking.EventConfig;
import com.raltalor.purple.android.app.tracking.action.ActionEvent;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.app.tracking.purchase.PurchaseEvent;
import com.raltalor.purple.android.app.tracking.view.ErrorEvent;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleAnalyticsTrackingService extends AbstractTrackingService {

    private static final Logger logger = LoggerFactory.getLogger(GoogleAnalyticsTrackingService.class);

    /**
     * Null until start runs; setUserId, sendScreenView and sendEvent dereference it.
     */
    private Tracker tracker;

    private GoogleTrackerWrapper trackerWrapper;

    public GoogleAnalyticsTrackingService(@NonNull Application application, @NonNull SettingsManager settingsManager, @NonNull ConfigurationManager configurationManager, @NonNull ActionUrlManager actionUrlManager, @NonNull TrackingManager trackingManager) {
        super(application, settingsManager, configurationManager, actionUrlManager, trackingManager);
    }

    @Override
    public void start() {
        trackerWrapper = createTracker();
        boolean isTrackingEnabled = isTrackingEnabled();
        // Dry run is the inverse of the stored flag, which defaults to true, so hits are
        // dispatched unless tracking was turned off; in dry run Analytics processes hits without
        // sending them.
        trackerWrapper.setDryRun(!isTrackingEnabled);
        // The local dispatch period is given in seconds.
        trackerWrapper.setDispatchPeriod(5);
        String googleAnalyticsId = application.getString(GoogleAnalyticsResources.tracking_google_analytics_id);
        tracker = trackerWrapper.getTracker(googleAnalyticsId);
        tracker.set("ga_autoActivityTracking", "false");
        tracker.enableAutoActivityTracking(false);
        tracker.enableExceptionReporting(false);
    }

    @Override
    public String getServiceName() {
        return "google_analytics";
    }

    @Override
    protected void onTrackingEnabledChanged(boolean trackingIsEnabled) {
        trackerWrapper.setDryRun(!trackingIsEnabled);
    }

    @Override
    public void trackAction(@NonNull ActionEvent trackingEvent, @NonNull EventConfig trackingConfig) {
        logger.debug("trackAction[trackingEvent={}, trackingConfig={}", trackingEvent, trackingConfig);
        // Each hit field comes from the template with the same key; a missing template yields null
        // through applyPlaceholders. Example: template "{{SECTION}}" with parameter section=news
        // gives category "news".
        String category = applyPlaceholders(trackingConfig.getTemplates().get("category"), trackingEvent.getParameters());
        String action = applyPlaceholders(trackingConfig.getTemplates().get("action"), trackingEvent.getParameters());
        String label = applyPlaceholders(trackingConfig.getTemplates().get("label"), trackingEvent.getParameters());
        Map<String, String> eventParameters = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build();
        sendEvent(eventParameters);
    }

    @Override
    public void trackView(@NonNull ErrorEvent viewEvent, @NonNull EventConfig trackingConfig) {
        logger.debug("trackView[viewEvent={}, trackingConfig={}", viewEvent, trackingConfig);
        String screenName = trackingConfig.getTemplates().get("name");
        // An absent or empty name template sends nothing; a non-empty one can still render to ""
        // if its placeholders have no matching parameters.
        if (!TextUtils.isEmpty(screenName)) {
            screenName = applyPlaceholders(screenName, viewEvent.getParameters());
            // The screen name is set on the tracker first because the following empty screen-view
            // hit takes it from there; it also stays on the tracker for later hits.
            sendScreenView(screenName);
            final Map<String, String> screenViewParameters = new HitBuilders.ScreenViewBuilder().build();
            sendEvent(screenViewParameters);
        }
    }

    @Override
    public void trackPurchase(@NonNull PurchaseEvent purchaseEvent, @NonNull EventConfig purchaseConfig) {
        logger.debug("trackPurchase[purchaseEvent={}, purchaseConfig={}", purchaseEvent, purchaseConfig);
        // getAmount is unboxed for setPrice and setTransactionRevenue, so a null amount throws
        // NullPointerException; the transaction ID becomes the product ID with quantity 1.
        com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product()
                .setId(purchaseEvent.getTransactionId())
                .setPrice(purchaseEvent.getAmount())
                .setQuantity(1);
        com.google.android.gms.analytics.ecommerce.ProductAction purchaseAction = new com.google.android.gms.analytics.ecommerce.ProductAction("purchase")
                .setTransactionRevenue(purchaseEvent.getAmount());
        HitBuilders.ScreenViewBuilder purchaseBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(purchaseAction);
        // setUserId stores the currency code on the tracker under "&cu", where it remains for
        // later hits too.
        setUserId(purchaseEvent.getCurrencyCode());
        sendEvent(purchaseBuilder.build());
    }

    @Override
    public void setStringPreference(String key, String value) {

    }

    @Override
    public void setBooleanPreference(String key, boolean value) {

    }

    @VisibleForTesting
    protected GoogleTrackerWrapper createTracker() {
        return new GoogleTrackerWrapperImpl(application);
    }

    @VisibleForTesting
    protected void setUserId(String id) {
        tracker.set("&cu", id);
    }

    @VisibleForTesting
    protected void sendScreenView(String screenName) {
        tracker.setScreenName(screenName);
    }

    @VisibleForTesting
    protected void sendEvent(Map<String, String> map) {
        tracker.send(map);
    }

}
