/*
 * Base for tracking backends that hold the injected application, settings, configuration,
 * action-URL and tracking managers, and turn templated EventConfig strings into values. The
 * constructor resolves the tracking-enabled preference key and registers the instance with
 * SettingsManager. From then on onMessage sees each settings key; for that one key it rereads the
 * flag and passes it to the subclass's onTrackingEnabledChanged. Subclasses read the current flag
 * through isTrackingEnabled and build event fields with applyPlaceholders.
 */
package com.raltalor.purple.android.app.tracking;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.samskivert.mustache.Template;
import com.samskivert.mustache.Mustache;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.MessageListener;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.tracking.action.ActionEvent;
import com.raltalor.purple.android.app.tracking.base.TrackingBaseResources;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.app.tracking.purchase.PurchaseEvent;
import com.raltalor.purple.android.app.tracking.view.ErrorEvent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractTrackingService implements MessageListener {

    protected final Application application;

    protected final SettingsManager settingsManager;

    protected final ConfigurationManager configurationManager;

    protected final ActionUrlManager actionUrlManager;

    protected final TrackingManager trackingManager;

    /**
     * Preference key string, looked up once at construction; onMessage compares each incoming key
     * against it.
     */
    protected final String trackingEnabledKey;

    public AbstractTrackingService(
            @NonNull Application application,
            @NonNull SettingsManager settingsManager,
            @NonNull ConfigurationManager configurationManager,
            @NonNull ActionUrlManager actionUrlManager,
            @NonNull TrackingManager trackingManager) {
        this.application = application;
        this.settingsManager = settingsManager;
        this.configurationManager = configurationManager;
        this.actionUrlManager = actionUrlManager;
        this.trackingManager = trackingManager;
        this.trackingEnabledKey = application.getString(TrackingBaseResources.pref_tracking_enabled);
        // Registering here means every instance listens from construction on, before any subclass
        // start method has run.
        settingsManager.addMessageListener(this);
    }

    public abstract void start();

    public abstract void trackAction(ActionEvent trackingEvent, EventConfig trackingConfig);

    public abstract void trackView(ErrorEvent viewEvent, EventConfig trackingConfig);

    public abstract void trackPurchase(PurchaseEvent purchaseEvent, EventConfig purchaseConfig);

    public abstract String getServiceName();

    public abstract void setStringPreference(String key, String value);

    public abstract void setBooleanPreference(String key, boolean value);

    /**
     * Reads the stored flag under the tracking-enabled key with a default of true, so tracking
     * counts as on until the setting is stored as false.
     */
    protected boolean isTrackingEnabled() {
        String trackingEnabledKey = application.getString(TrackingBaseResources.pref_tracking_enabled);
        return settingsManager.getBoolean(trackingEnabledKey, true);
    }

    protected abstract void onTrackingEnabledChanged(boolean trackingIsEnabled);

    /**
     * Returns null or empty links unchanged, and then arguments is not touched. Otherwise each
     * argument key is passed through StringUtils.upperCase before substitution, so keys are matched in converted
     * form.
     */
    protected String applyPlaceholders(String link, Map<String, String> arguments) {
        if (!TextUtils.isEmpty(link)) {
            // The trimmed link is compiled with empty strings for null and missing variables, so
            // an unmatched placeholder renders as nothing. Example: link " {{ISSUE}}/view" with
            // arguments {"issue": "42"} gives "42/view", while a lowercase {{issue}} in the link
            // gives "/view".
            Template signedLink = Mustache.compiler().nullValue("").defaultValue("").compile(StringUtils.trim(link));
            // arguments must be non-null on this path; keys that differ only in case collapse to
            // one entry, keeping whichever the iteration visits last.
            Map<String, String> convertedArguments = new HashMap<String, String>(arguments.size());
            for (Map.Entry<String, String> entryToConvert : arguments.entrySet()) {
                String convertedKey = StringUtils.upperCase(entryToConvert.getKey());
                String value = entryToConvert.getValue();
                convertedArguments.put(convertedKey, value);
            }
            link = signedLink.execute(convertedArguments);
        }
        return link;
    }

    @Override
    public void onMessage(String key) {
        // Other keys, and a null key, are ignored; the value is reread because the message carries
        // only the key.
        if (trackingEnabledKey.equals(key)) {
            boolean trackingEnabled = settingsManager.getBoolean(trackingEnabledKey, true);
            onTrackingEnabledChanged(trackingEnabled);
        }
    }

}
