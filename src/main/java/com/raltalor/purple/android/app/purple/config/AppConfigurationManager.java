package com.raltalor.purple.android.app.purple.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.config.ReleaseMode;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.metadata.MetadataSource;
import com.raltalor.purple.android.app.purple.AppComponentIds;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.DeviceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Configuration manager that provides access to the configuration values, <code>Context</code> unaware components should rely on.
 */
public class AppConfigurationManager implements ConfigurationManager, MetadataSource {

    /**
     * Listeners to be told after each setAppConfig; a set, so the same listener is never held
     * twice.
     */
    private final Set<ConfigListener> listeners;

    private final PurpleSettingsManager sm;

    private final Context context;

    /**
     * Stays null until setAppConfig is called, and may be set back to null.
     */
    @Nullable
    private AppConfig appConfig;

    private String appId;

    private String appName;

    private String appVersion;

    private ReleaseMode mode;

    private String baseUrl;

    private String baseBackendUrl;

    private String platform;

    private ScreenOrientation orientation;

    private String[] appTemplatePresenters;

    private String appTemplatePresenterDefault;

    private String appTemplatePresenterKiosk;

    private String gcmSenderId;

    private boolean reportingHockeyEnabled;

    private String reportingHockeyApiKey;

    private boolean composerConnectEnabled;

    private boolean purplemanagerConnectEnabled;

    private String purplemanagerConnectSignUpUrl;

    private boolean feedbackEmailEnabled;

    private String feedbackEmailAddress;

    private boolean appShareEnabled;

    private boolean presenterContentShareEnabled;

    private boolean bookmarkingEnabled;

    private boolean appMenuStaticAppInfoEnabled;

    /**
     * Constructs a new {@link AppConfigurationManager} instances using the given Context and SettingsManager implementation
     *
     * @param context the Android Context object to access all relevant metadata
     * @param sm      the settings manager implementation to persist the configured settings
     * @param sources the metadata manager this configuration registers itself with, may be <code>null</code>
     * @throws Resources.NotFoundException if a resource is missing
     */
    public AppConfigurationManager(final Context context, final PurpleSettingsManager sm, @Nullable final MetadataManager sources) throws Resources.NotFoundException {
        // Context must be assigned first: every resource lookup below reads it.
        this.context = context;
        this.sm = sm;
        this.appId = getStringResource(PurpleResourceIds.app_id);
        this.appName = getStringResource(PurpleResourceIds.app_name);
        this.appVersion = getStringResource(PurpleResourceIds.app_version);
        this.mode = getEnumResource(ReleaseMode.class, PurpleResourceIds.mode);
        this.baseUrl = getStringResource(PurpleResourceIds.base_url);
        this.baseBackendUrl = getStringResource(PurpleResourceIds.base_backend_url);
        this.platform = getStringResource(PurpleResourceIds.platform);
        // Tablet and phone read different orientation resources, so each form factor can be locked
        // independently.
        final int orientationResource = AppUtils.isTablet(context) ? PurpleResourceIds.app_orientation_tablet : PurpleResourceIds.app_orientation_phone;
        // The resource text is upper-cased before lookup, e.g. "portrait" gives PORTRAIT; an
        // unknown value throws IllegalArgumentException.
        this.orientation = getEnumResource(ScreenOrientation.class, orientationResource);
        this.appTemplatePresenters = getStringArrayResource(AppComponentIds.app_template_presenters);
        this.appTemplatePresenterDefault = getStringResource(PurpleResourceIds.app_template_presenter_default);
        this.appTemplatePresenterKiosk = getStringResource(PurpleResourceIds.app_template_kiosk);
        this.gcmSenderId = getStringResource(PurpleResourceIds.gcm_sender_id);
        this.reportingHockeyEnabled = getBooleanResource(FeatureFlagIds.reporting_hockey_enabled);
        this.reportingHockeyApiKey = getStringResource(PurpleResourceIds.reporting_hockey_api_key);
        this.composerConnectEnabled = getBooleanResource(FeatureFlagIds.composer_connect_enabled);
        this.purplemanagerConnectEnabled = getBooleanResource(FeatureFlagIds.purplemanager_connect_enabled);
        this.purplemanagerConnectSignUpUrl = getStringResource(PurpleResourceIds.purplemanager_connect_sign_up_url);
        this.feedbackEmailEnabled = getBooleanResource(FeatureFlagIds.feedback_email_enabled);
        this.feedbackEmailAddress = getStringResource(PurpleResourceIds.feedback_email_address);
        this.appShareEnabled = getBooleanResource(FeatureFlagIds.app_share_enabled);
        this.presenterContentShareEnabled = getBooleanResource(FeatureFlagIds.presenter_content_share_enabled);
        this.bookmarkingEnabled = getBooleanResource(FeatureFlagIds.bookmarking_enabled);
        this.appMenuStaticAppInfoEnabled = getBooleanResource(FeatureFlagIds.app_menu_static_app_info_enabled);

        // Created after the resource reads; if any read throws, construction fails and no manager
        // exists.
        this.listeners = new HashSet<>();

        if (sources != null) {
            // Registers this instance before the constructor returns, so the manager may read
            // metadata immediately.
            sources.addSource(this);
        }
    }

    @Override
    public String getMetadata(final String key) {
        // Builds the whole map for each key; an unknown key returns null.
        return getAllMetadata().get(key);
    }

    @Override
    public Map<String, String> getAllMetadata() {
        // A fresh map per call, so device locale and build values are read at call time and
        // callers may modify the result.
        final Map<String, String> metadata = new HashMap<>();
        metadata.put("app_id", getAppId());
        metadata.put("app_version", getAppVersion());
        // Stored as the text "true" or "false".
        metadata.put("preview_app", String.valueOf(mode == ReleaseMode.TEST));
        metadata.put("device_model", Build.MODEL);
        metadata.put("device_os", Build.VERSION.RELEASE);
        metadata.put("platform", getPlatform());
        metadata.put("locale", Locale.getDefault().toString());
        metadata.put("manager_base_url", getBaseUrl());
        return metadata;
    }

    /**
     * Sets the application configuration, applies it to the settings manager and notifies the listeners.
     *
     * @param appConfig the application configuration, may be <code>null</code>
     */
    public void setAppConfig(@Nullable final AppConfig appConfig) {
        // Order matters: settings are written before listeners run, so listeners read the new
        // values.
        this.appConfig = appConfig;
        pushConfigToSettings();
        notifyListeners();
        applyDefaultSettings();
    }

    @Nullable
    @Override
    public AppConfig getConfig() {
        return appConfig;
    }

    /**
     * Returns the version code from the package manager.
     *
     * @return the version code for this app
     */
    public int getAppVersionCode() {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Own package name lookup; wrapped as unchecked so callers need no checked handling.
            throw new RuntimeException("Could not get package name: " + e);
        }
        return info.versionCode;
    }

    /**
     * Returns whether the app is running in test mode (<b>NOT</b> release mode).
     *
     * @return <code>true</code> if the app is running in test mode
     */
    public boolean isTestMode() {
        return mode == ReleaseMode.TEST;
    }

    /**
     * Returns whether the app is supported for the current platform.
     *
     * @return <code>true</code> if the app supports the current platform
     */
    public boolean isSupportedPlatform() {
        final String supportedPlatform = platform;
        final boolean isAmazon = DeviceUtils.isAmazonDevice();
        final boolean isAndroid = "android".equalsIgnoreCase(supportedPlatform);
        final boolean isKindle = "kindle".equalsIgnoreCase(supportedPlatform);
        // Rejects an "android" build on an Amazon device and a "kindle" build elsewhere; any other
        // platform value is always supported.
        return !(isAmazon && isAndroid) && !(!isAmazon && isKindle);
    }

    /**
     * Returns the app identifier for this app.
     *
     * @return the application identifier
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Returns the version string for this app.
     *
     * @return the version string for this app
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns the mode for this app.
     *
     * @return the {@link ReleaseMode} for this app instance
     */
    public ReleaseMode getReleaseMode() {
        return mode;
    }

    /**
     * Returns the URL for the PurpleManager system
     *
     * @return the URL for the PurpleManager system
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns the URL for the PurpleBackend system
     *
     * @return the URL for the PurpleBackend system
     */
    public String getBaseBackendUrl() {
        return baseBackendUrl;
    }

    /**
     * Returns the platform identifier for this app
     *
     * @return the platform identifier for this app
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Returns the {@link ScreenOrientation} for this app
     *
     * @return the {@link ScreenOrientation} for this app
     */
    public ScreenOrientation getScreenOrientation() {
        return orientation;
    }

    /**
     * Returns a list of registered template presenter modules
     *
     * @return a copy of the registered template presenter modules
     */
    public String[] getTemplatePresenters() {
        // Returns a copy so callers cannot change the stored array.
        return appTemplatePresenters.clone();
    }

    /**
     * Returns the name of the default template presenter module
     *
     * @return the name of the default template presenter module
     */
    public String getDefaultTemplatePresenter() {
        return appTemplatePresenterDefault;
    }

    /**
     * Returns the name of the kiosk template presenter module
     *
     * @return the name of the kiosk template presenter module
     */
    public String getKioskTemplatePresenter() {
        return appTemplatePresenterKiosk;
    }

    /**
     * Returns the sender identifier for push notification updates
     *
     * @return the sender identifier for push notification updates
     */
    public String getGcmSenderId() {
        return gcmSenderId;
    }

    /**
     * Returns whether HockeyApp reporting is enabled
     *
     * @return <code>true</code> if HockeyApp reporting is enabled
     */
    public boolean isHockeyReportingEnabled() {
        return reportingHockeyEnabled;
    }

    /**
     * Returns the api key for the HockeyApp reporting
     *
     * @return the api key for the HockeyApp reporting
     */
    public String getHockeyApiKey() {
        return reportingHockeyApiKey;
    }

    /**
     * Returns whether composer connect is enabled
     *
     * @return <code>true</code> if composer connect is enabled
     */
    public boolean isComposerConnectEnabled() {
        return composerConnectEnabled;
    }

    /**
     * Returns whether purplemanager connect is enabled
     *
     * @return <code>true</code> if purplemanager connect is enabled
     */
    public boolean isPurpleManagerConnectEnabled() {
        return purplemanagerConnectEnabled;
    }

    /**
     * Returns the sign up url for the PurpleManager
     *
     * @return the sign up url for the PurpleManager
     */
    public String getPurpleManagerSignUpUrl() {
        return purplemanagerConnectSignUpUrl;
    }

    /**
     * Returns if the feedback email feature is enabled
     *
     * @return <code>true</code> if the feedback email feature is enabled
     */
    public boolean isFeedbackEmailEnabled() {
        return feedbackEmailEnabled;
    }

    /**
     * Returns the email address for feedback emails
     *
     * @return the email address for feedback emails
     */
    public String getFeedbackEmailAddress() {
        return feedbackEmailAddress;
    }

    /**
     * Returns whether app sharing is enabled
     *
     * @return <code>true</code> if app sharing is enabled
     */
    public boolean isAppShareEnabled() {
        return appShareEnabled;
    }

    /**
     * Returns whether presenter content sharing is enabled
     *
     * @return <code>true</code> if presenter content sharing is enabled
     */
    public boolean isPresenterContentShareEnabled() {
        return presenterContentShareEnabled;
    }

    /**
     * Returns whether bookmarking is enabled
     *
     * @return <code>true</code> if bookmarking is enabled
     */
    public boolean isBookmarkingEnabled() {
        return bookmarkingEnabled;
    }

    /**
     * returns <code>true</code> if static app info is enabled in the navigation menu. <code>false</code> otherwise.
     *
     * @return <code>true</code> if static app info is enabled in the navigation menu. <code>false</code> otherwise.
     */
    public boolean isAppMenuStaticAppInfoEnabled() {
        return appMenuStaticAppInfoEnabled;
    }

    private void applyDefaultSettings() {
        // Returns early with no settings manager; otherwise nothing is applied either.
        if (sm == null) {
            return;
        }
    }

    private void pushConfigToSettings() {
        // A null config writes nothing and leaves existing settings untouched.
        if (appConfig != null) {
            for (final Map.Entry<String, String> setting : appConfig.getSettings().entrySet()) {
                // Each config setting overwrites the stored value with the same key.
                sm.putString(setting.getKey(), setting.getValue());
            }
        }
    }

    private String getStringResource(final int id) {
        return context.getResources().getString(id);
    }

    private String[] getStringArrayResource(final int id) {
        return context.getResources().getStringArray(id);
    }

    private boolean getBooleanResource(final int id) {
        return context.getResources().getBoolean(id);
    }

    private <T extends Enum<T>> T getEnumResource(final Class<T> clazz, final int id) {
        final String value = getStringResource(id);
        // Locale.ENGLISH keeps upper-casing independent of device locale, so e.g. "i" never
        // becomes a dotted capital I.
        return Enum.valueOf(clazz, value.toUpperCase(Locale.ENGLISH));
    }

    private void notifyListeners() {
        // Iterates a copy, so a listener may add or remove listeners during the callback without a
        // ConcurrentModificationException.
        for (final ConfigListener listener : new HashSet<>(listeners)) {
            listener.onConfigChanged();
        }
    }

}
