package com.raltalor.purple.android.app.purple.gcm;

import android.content.Context;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.metadata.MetadataSource;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;

/**
 * A manager for Google Cloud Messaging standard tasks like registration.
 */
public class GcmManager implements MetadataSource {

    static final Logger logger = LoggerFactory.getLogger(GcmManager.class);

    final AppConfigurationManager config;

    final GcmRegistrationAPI registrationApi;

    final GoogleCloudMessaging gcmClient;

    private final Context context;

    private final PersistentDataService dataService;

    private final MetadataManager metadataManager;

    /**
     * Registers itself as a metadata source at construction, so creating a second manager adds a
     * second source.
     */
    public GcmManager(final Context context, final AppConfigurationManager config, final GcmRegistrationAPI registrationApi, final GoogleCloudMessaging gcmClient, final PersistentDataService dataService, final MetadataManager metadataManager) {
        this.context = context;
        this.config = config;
        this.registrationApi = registrationApi;
        this.gcmClient = gcmClient;
        this.dataService = dataService;
        this.metadataManager = metadataManager;
        this.metadataManager.addSource(this);
    }

    @Override
    public Map<String, String> getAllMetadata() {
        // An empty string stands for no token or a token stored for another app version.
        final String registrationToken = getRegistrationId();
        return Collections.singletonMap("push_registration_token", registrationToken);
    }

    @Nullable
    @Override
    public String getMetadata(final String key) {
        return getAllMetadata().get(key);
    }

    /**
     * Checks that GCM is configured completely (has senderId) and
     * <ol>
     *     <li>checks for play service
     *     <li>gets GCM registration id if necessary (not yet set, or we have a new version)
     * </ol>
     */
    public void registerIfNeeded() {
        // Without a sender id the method does nothing and logs nothing.
        if (!TextUtils.isEmpty(config.getGcmSenderId())) {
            if (checkPlayServices(context)) {
                // A fetch starts only when no usable id is stored; a version change clears
                // usability, so an upgrade triggers a new registration.
                if (TextUtils.isEmpty(getRegistrationId())) {
                    registerInBackground();
                }
            } else {
                logger.info("No valid Google Play Services APK found.");
            }
        }
    }

    /**
     * Checks whether Google Play Services are available on the device.
     * A user-recoverable error is handed over to the Play Services utility.
     */
    protected boolean checkPlayServices(Context context) {
        // Returns false for any non-zero result; a recoverable error is also handed back to the
        // Play Services utility.
        final int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // 0 means Google Play Services are available
        if (resultCode != 0) {
            if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                logger.warn("Google Play Services not available");
                com.google.android.gms.common.GooglePlayServicesUtil.showErrorNotification(resultCode, context);
            } else {
                logger.info("This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Registers the application with Google Cloud Messaging asynchronously,
     * stores the registration id and registers the device with the server.
     */
    protected void registerInBackground() {

        // fetch token from google
            Observable.create(new TokenFetcher(this))

                    // subscribe on the IO scheduler to keep the network calls off the calling thread
                    .subscribeOn(getIoScheduler())

                    // save that token
                    .doOnNext(SaveRegistrationIdAction.create(this))

                    // register the device with our server
                    .flatMap(RegisterDeviceFunc.create(this))

                    // finally subscribe our RegistrationSubscriber to bring everything to life
                    .subscribe(new RegistrationSubscriber(this));
    }

    /**
     * Register the device with the server
     * @param registrationId the registrationId to bind to the device
     * @return an observable to subscribe to the success/failure of this action
     */
    Observable registerDevice(final String registrationId) {
        // Deferred: the server call runs only when the returned observable is subscribed, here
        // through flatMap.
        return Observable.create(new DeviceRegistrationOnSubscribe(this, registrationId));
    }

    @VisibleForTesting
    protected Scheduler getIoScheduler() {
        return rx.schedulers.Schedulers.io();
    }

    /**
     * Gets the current registration id for application on GCM service, if there is one.
     *
     * @return registration id, or empty string if there is none or it was stored for another app version.
     */
    final String getRegistrationId() {
        // Returns "" when the id is missing or the stored version differs from the current one;
        // Integer.MIN_VALUE is the default when no version was stored.
        String registrationId = dataService.getString("registration_id", "");
        if (TextUtils.isEmpty(registrationId)) {
            return "";
        }
        // A registration id stored for another app version is treated as missing.
        int registeredVersion = dataService.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = config.getAppVersionCode();
        if (registeredVersion != currentVersion) {
            logger.info("App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration id and app versionCode in the application's
     * {@code dataService}.
     *
     * @param registrationId registration id
     */
    final void storeRegistrationId(final String registrationId) {
        // The id and version are written together, so getRegistrationId accepts the id only for
        // the version it was stored under.
        final PersistentDataService dataService = this.dataService;
        dataService.putString("registration_id", registrationId);
        dataService.putInt("appVersion", config.getAppVersionCode());
    }

}
