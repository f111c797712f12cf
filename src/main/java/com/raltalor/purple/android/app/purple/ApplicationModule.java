/*
 * Declares the Dagger 1 object graph for the app, covering configuration and settings,
 * persistence, content and downloads, kiosk, bookmarks, push, tracking, threading and networking.
 * Every provider except provideGoogleCloudMessaging is @Singleton. Several providers just return a
 * concrete manager under its interface, so both types resolve to one object. provideKioskContext
 * gathers fourteen managers into the KioskContext before initializing it, and the networking
 * providers form a chain from base URL to OkHttp client to Retrofit to the API interfaces.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.SharingService;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.ads.AdsManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.config.ReleaseMode;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.ads.AdsFactoryManager;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleSoftBookmarkManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.tracking.TrackingManagerImpl;
import com.raltalor.purple.android.app.purple.gcm.GcmIntentService;
import com.raltalor.purple.android.app.purple.gcm.GcmManager;
import com.raltalor.purple.android.app.purple.gcm.GcmRegistrationAPI;
import com.raltalor.purple.android.app.purple.gcm.PushManagerImpl;
import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager;
import com.raltalor.purple.android.app.purple.kiosk.AppSharingService;
import com.raltalor.purple.android.app.purple.kiosk.KioskContextLoader;
import com.raltalor.purple.android.app.purple.kiosk.KioskContextManager;
import com.raltalor.purple.android.app.purple.kiosk.KioskTrackingAdapter;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.metadata.CompositeMetadataManager;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterManager;
import com.raltalor.purple.android.app.purple.push.PurplePushListener;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.app.purple.status.AppStatusAPI;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.DownloadExecutor;
import com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.manager.AndroidContentManager;
import com.raltalor.purple.android.content.manager.ContentDownloadStateManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.PushManager;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.Module;
import dagger.Provides;

import de.psdev.asyncotto.EventBus;
import de.psdev.asyncotto.OttoEventBus;
import de.psdev.stabbedandroid.ForApplication;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * {@link Module} for Purple application context.
 */
@Module(
        injects = { ActionUrlReceiver.class, GcmIntentService.class, PurpleApplication.class },
        includes = { DefaultAndroidApplicationModule.class },
        library = true)
public class ApplicationModule {

    // Used directly by provideAppStatusManager and provideSharingService. The other providers take
    // the Application as an injected parameter that shadows this field.
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public AppInitializationManager provideAppInitializationManager() {
        return new AppInitializationManager();
    }

    // Other providers read the app id, platform, release mode, version and base URL from this
    // object, so most of the graph depends on it.
    @Singleton
    @Provides
    public AppConfigurationManager provideAppConfigurationManager(@ForApplication Context appContext,
            PurpleSettingsManager settingsManager, MetadataManager metadataManager) {
        return new AppConfigurationManager(appContext, settingsManager, metadataManager);
    }

    @Singleton
    @Provides
    public ConfigurationManager provideConfigurationManager(AppConfigurationManager appConfigurationManager) {
        // Returns the same AppConfigurationManager instance, so code asking for
        // ConfigurationManager sees the same state as code asking for the concrete type.
        return appConfigurationManager;
    }

    @Singleton
    @Provides
    public PurpleSettingsManager providePurpleSettingsManager(@ForApplication Context applicationContext) {
        Resources resources = applicationContext.getResources();
        // Settings live in their own private preferences file, apart from the default preferences
        // used by provideSimplePersistentDataService.
        SharedPreferences store = applicationContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // Uses the same KeyValueStore type as provideSimplePersistentDataService, but wraps the
        // "app_settings" file instead of the @ForApplication preferences.
        return new PurpleSettingsManager(new KeyValueStore(resources, store));
    }

    @Singleton
    @Provides
    public SettingsManager provideSettingsManager(PurpleSettingsManager purpleSettingsManager) {
        // Alias: SettingsManager and PurpleSettingsManager resolve to one object.
        return purpleSettingsManager;
    }

    @Singleton
    @Provides
    public DeviceIdManager provideDeviceIdManager(Application application, MetadataManager metadataManager) {
        // securePersistentDataService reads a device id from this manager when it is created.
        return new OpenUdidDeviceIdManager(application, metadataManager);
    }

    @Singleton
    @Provides
    public MetadataManager provideMetadataManager() {
        return new CompositeMetadataManager();
    }

    @Singleton
    @Provides
    public ContentManager provideContentManager(Application application) {
        // Obtained from AndroidContentManager's static getInstance rather than constructed here.
        return AndroidContentManager.getInstance(application);
    }

    @Singleton
    @Provides
    public DownloadNotificationManager provideDownloadNotificationManager(Application application, EventBus eventBus,
            ContentManager contentManager) {
        return new DownloadNotificationManager(application, eventBus, contentManager);
    }

    @Singleton
    @Provides
    public PurpleManagerRequestUrlBuilder providePurpleManagerRequestUrlBuilder(@ForApplication Context appContext,
            AppConfigurationManager appConfigurationManager, DeviceIdManager deviceIdManager) {
        // The app id, platform, release mode and version are read once, when this singleton is
        // created, and passed in as values. The DeviceIdManager is passed as an object.
        return new PurpleManagerRequestUrlBuilder(appContext, appConfigurationManager.getAppId(),
                appConfigurationManager.getPlatform(), appConfigurationManager.getReleaseMode(),
                appConfigurationManager.getAppVersion(), deviceIdManager);
    }

    @Singleton
    @Provides
    public AppStatusManager provideAppStatusManager(AppConfigurationManager appConfigurationManager,
            ConnectivityService connectivityService, PersistentDataService persistentDataService,
            AppStatusAPI appStatusApi) {
        // Built with the module's application field. AppStatusAPI comes from the Retrofit chain,
        // so creating this manager also builds the HTTP client.
        return new AppStatusManager(application, appConfigurationManager, connectivityService, persistentDataService,
                appStatusApi);
    }

    @Singleton
    @Provides
    public PurpleAppResourcesManager providePurpleAppResourcesManager(@ForApplication Context appContext,
            PersistentDataService persistentDataService, AppConfigurationManager appConfigurationManager,
            PurpleManagerRequestUrlBuilder purpleManagerRequestUrlBuilder, ConnectivityService connectivityService) {
        return new PurpleAppResourcesManager(appContext, persistentDataService, appConfigurationManager,
                purpleManagerRequestUrlBuilder, connectivityService);
    }

    @Singleton
    @Provides
    public AppResourcesManager provideAppResourcesManager(PurpleAppResourcesManager purpleAppResourcesManager) {
        // Alias: AppResourcesManager and PurpleAppResourcesManager resolve to one object.
        return purpleAppResourcesManager;
    }

    @Singleton
    @Provides
    public ContentDownloadStateManager provideContentDownloadStateManager(@ForApplication Context applicationContext) {
        return new ContentDownloadStateManager(applicationContext);
    }

    @Singleton
    @Provides
    public PresenterManager providePresenterManager(Application application,
            AppConfigurationManager appConfigurationManager) {
        return new PurplePresenterManager(application, appConfigurationManager);
    }

    @Singleton
    @Provides
    public KioskContextManager provideAppKioskManager(Application application,
            AppConfigurationManager appConfigurationManager) {
        // KioskContextLoader serves as the KioskContextManager that provideKioskContext asks for
        // the kiosk context.
        return new KioskContextLoader(application, appConfigurationManager);
    }

    /*
     * GCM
     */

    @Singleton
    @Provides
    public GcmManager provideGcmManager(@ForApplication Context appContext,
            AppConfigurationManager appConfigurationManager, GcmRegistrationAPI gcmRegistrationApi,
            GoogleCloudMessaging googleCloudMessaging, PersistentDataService persistentDataService,
            MetadataManager metadataManager) {
        // The GcmRegistrationAPI passed here is the Retrofit implementation built by
        // provideGcmRegistrationAPI.
        return new GcmManager(appContext, appConfigurationManager, gcmRegistrationApi, googleCloudMessaging,
                persistentDataService, metadataManager);
    }

    @Provides
    public GoogleCloudMessaging provideGoogleCloudMessaging(@ForApplication Context appContext) {
        // This provider is not @Singleton, so every injection of GoogleCloudMessaging calls
        // getInstance again; the binding itself keeps no instance.
        return GoogleCloudMessaging.getInstance(appContext);
    }

    // AnnotationStrategy lets Simple XML honour @Convert converter annotations on mapped classes.
    // One Persister serves every XML consumer, including the app menu manager.
    @Singleton
    @Provides
    public Serializer provideDefaultSerializer() {
        AnnotationStrategy strategy = new AnnotationStrategy();
        return new Persister(strategy);
    }

    /*
     * AppMenu
     */
    @Singleton
    @Provides
    public PurpleAppMenuManager providePurpleAppMenuManager(Application application,
            PurpleAppResourcesManager purpleAppResourcesManager, AppConfigurationManager appConfigurationManager,
            Serializer serializer) {
        // The menu manager receives the concrete PurpleAppResourcesManager and the shared XML
        // Serializer.
        return new PurpleAppMenuManager(application, purpleAppResourcesManager, appConfigurationManager, serializer);
    }

    @Singleton
    @Provides
    public AppMenuManager provideAppMenuManager(PurpleAppMenuManager purpleAppMenuManager) {
        return purpleAppMenuManager;
    }

    /*
     * Action Url Handling
     */

    @Singleton
    @Provides
    public ActionUrlHandler provideActionUrlHandler(Application application,
            AppConfigurationManager appConfigurationManager, KioskContext kioskContext,
            PresenterManager presenterManager, TrackingManager trackingManager) {
        // The handler depends on KioskContext, so the first request for it triggers the whole
        // kiosk setup in provideKioskContext.
        return new ActionUrlRouter(application, appConfigurationManager, kioskContext, presenterManager,
                trackingManager);
    }

    /*
     * Content Access
     */

    @Singleton
    @Provides
    public ContentAccessCheckDelegate provideContentAccessCheckDelegate() {
        return new ContentAccessDelegateImpl();
    }

    /*
     * Users
     */

    @Singleton
    @Provides
    public UserManager provideUserManager(PersistentDataService persistentDataService) {
        // UserRoleManager reads and writes through the general PersistentDataService, not the
        // settings store.
        return new UserRoleManager(persistentDataService);
    }

    /*
     * Bookmarks
     */

    /*
     * Soft Bookmarks
     */

    @Named("softbookmarks")
    @Singleton
    @Provides
    public SharedPreferences provideSoftBookmarkSharedPreferences(Application application) {
        // The "softbookmarks" name keeps this preferences file apart from the @ForApplication
        // SharedPreferences. Consumers must request the same @Named value to receive it.
        return application.getSharedPreferences("softbookmarks", Context.MODE_PRIVATE);
    }

    @Singleton
    @Provides
    public SoftBookmarkManager provideSoftBookmarkManager(@Named("softbookmarks") SharedPreferences softBookmarkPrefs) {
        // The soft bookmark manager receives that named preferences file.
        return new PurpleSoftBookmarkManager(softBookmarkPrefs);
    }

    @Singleton
    @Provides
    public PurpleBookmarkManager providePurpleBookmarkManager(Application application, TrackingManager trackingManager,
            PersistentDataService persistentDataService) {
        return new PurpleBookmarkManager(application, trackingManager, persistentDataService);
    }

    @Singleton
    @Provides
    public BookmarkManager provideBookmarkManager(PurpleBookmarkManager purpleBookmarkManager) {
        // Alias: BookmarkManager and PurpleBookmarkManager resolve to one object.
        return purpleBookmarkManager;
    }

    /*
     * Kiosk
     */

    @SuppressWarnings("unchecked")
    @Singleton
    @Provides
    public KioskContext provideKioskContext(KioskContextManager kioskContextManager,
            ContentManager contentManager, KioskTrackingService trackingService, AdsManager adsManager,
            PushManager pushManager, ActionUrlManager actionUrlManager,
            SoftBookmarkManager softBookmarkManager, PurpleSettingsManager settingsManager,
            PurpleAppMenuManager appMenuManager, PurpleBookmarkManager bookmarkManager,
            PurpleAppResourcesManager appResourcesManager, DeviceIdManager deviceIdManager,
            ContentAccessCheckDelegate contentAccessCheckDelegate,
            MetadataManager metadataManager, UserManager userManager) {
        // If getKioskContext returns null, no collaborator is set, initialize is skipped and null
        // becomes the bound KioskContext.
        KioskContext kioskContext = kioskContextManager.getKioskContext();
        if (kioskContext != null) {
            kioskContext.setTargetActivityClass(PurpleKioskActivity.class);
            kioskContext.setContentManager(contentManager);
            kioskContext.setTrackingService(trackingService);
            kioskContext.setAdsManager(adsManager);
            kioskContext.setSoftBookmarkManager(softBookmarkManager);
            kioskContext.setActionUrlManager(actionUrlManager);
            kioskContext.setPushManager(pushManager);
            kioskContext.setSettingsManager(settingsManager);
            kioskContext.setAppMenuManager(appMenuManager);
            kioskContext.setBookmarkManager(bookmarkManager);
            kioskContext.setAppResourcesManager(appResourcesManager);
            kioskContext.setDeviceIdManager(deviceIdManager);
            kioskContext.setContentAccessCheckDelegate(contentAccessCheckDelegate);
            kioskContext.setUserManager(userManager);
            kioskContext.setMetadataManager(metadataManager);
            // initialize runs only after every setter above, so the context starts with all
            // fourteen collaborators and its target activity class in place.
            kioskContext.initialize();
        }
        return kioskContext;
    }

    @Singleton
    @Provides
    public KioskManager provideKioskManager(KioskContext kioskContext) {
        // The kiosk manager and purchases manager are taken from the context itself. Requesting
        // either one builds and initializes the KioskContext first.
        return kioskContext.getKioskManager();
    }

    @Singleton
    @Provides
    public KioskPurchasesManager provideKioskPurchasesManager(KioskContext kioskContext) {
        return kioskContext.getPurchasesManager();
    }

    @Singleton
    @Provides
    public KioskTrackingService provideKioskTrackingService(TrackingManager trackingManager) {
        // Wraps the app's TrackingManager in a KioskTrackingAdapter, which provideKioskContext
        // passes to the context as its tracking service.
        return new KioskTrackingAdapter(trackingManager);
    }

    @Singleton
    @Provides
    public SharingService provideSharingService(AppConfigurationManager appConfigurationManager) {
        // Like provideAppStatusManager, this uses the module's application field rather than an
        // injected parameter.
        return new AppSharingService(application, appConfigurationManager);
    }

    /*
     * Kiosk end
     */

    @Singleton
    @Provides
    public ActionUrlManager provideActionUrlManager(@ForApplication Context appContext) {
        return new ActionUrlManagerImpl(appContext);
    }

    /*
     * Notification Management
     */

    @Singleton
    @Provides
    public PushManager providePushManager() {
        return new PushManagerImpl();
    }

    // The push listener gets only the Application; it does not receive the PushManager.
    @Singleton
    @Provides
    public PurplePushListener providePurplePushListener(Application application) {
        return new PurplePushListener(application);
    }

    /*
     * Application Event Bus
     */

    @Singleton
    @Provides
    public EventBus provideEventBus() {
        // One bus named "PurpleAppEventBus" is shared by every consumer,
        // DownloadNotificationManager among them.
        return new OttoEventBus("PurpleAppEventBus");
    }

    /*
     * Threading
     */

    @Singleton
    @SerialExecutor
    @Provides
    public ExecutorService provideSerialExecutor() {
        // A single worker thread runs serial-executor tasks one at a time, in submission order,
        // using threads from SecondaryThreadFactory.
        return Executors.newSingleThreadExecutor(SecondaryThreadFactory.getInstance());
    }

    @Singleton
    @DownloadExecutor
    @Provides
    public ExecutorService provideDownloadExecutor() {
        // Downloads get their own single thread, separate from the serial executor, so a long
        // download never delays serial tasks.
        return Executors.newSingleThreadExecutor(BackgroundThreadFactory.getInstance());
    }

    static Thread newSecondaryThread(Runnable runnable) {
        // Every thread built here gets the same fixed name, so these threads can be told apart in
        // thread dumps and logs.
        return new Thread(runnable, "SerialExecutorThread");
    }

    static Thread newBackgroundThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "DownloadExecutorThread");
        // Minimum priority lets download work yield CPU time to the UI and other threads.
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }

    /*
     * Networking
     */

    @Singleton
    @Provides(type = Provides.Type.SET)
    public Interceptor provideDefaultRequestParamsInterceptor(PurpleManagerRequestUrlBuilder purpleManagerRequestUrlBuilder) {
        // Provides.Type.SET adds this interceptor to the Set<Interceptor> that
        // provideLoggingOkHttpClient receives, instead of binding Interceptor by itself.
        return new PurpleManagerUrlInterceptor(purpleManagerRequestUrlBuilder);
    }

    @Singleton
    @Provides(type = Provides.Type.SET)
    public Interceptor provideLoggingInterceptor(AppConfigurationManager appConfigurationManager) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.HEADERS;
        // Example: release mode RELEASE gives Level.NONE. Any other mode keeps HEADERS, which logs
        // request and response lines and headers but not bodies.
        if (appConfigurationManager.getReleaseMode() == ReleaseMode.RELEASE) {
            logLevel = HttpLoggingInterceptor.Level.NONE;
        }
        loggingInterceptor.setLevel(logLevel);
        return loggingInterceptor;
    }

    @Singleton
    @Provides
    public OkHttpClient provideLoggingOkHttpClient(Set<Interceptor> interceptors) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Pins the client to HTTP/1.1, so OkHttp never negotiates HTTP/2.
        okHttpClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        for (Interceptor interceptor : interceptors) {
            // Interceptors are added in the set's iteration order. Each one is an application
            // interceptor, called once per call rather than once per network hop.
            okHttpClientBuilder.addInterceptor(interceptor);
        }
        return okHttpClientBuilder.build();
    }


    @Singleton
    @Provides
    public GcmRegistrationAPI provideGcmRegistrationAPI(Retrofit retrofit) {
        // Retrofit builds an implementation of the annotated GcmRegistrationAPI interface at
        // runtime. Its calls go through the shared client and base URL.
        return retrofit.create(GcmRegistrationAPI.class);
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, AppConfigurationManager appConfigurationManager,
            PurpleManagerRequestUrlBuilder purpleManagerRequestUrlBuilder, HttpUrl baseUrl) {
        // Request and response bodies are converted with Gson.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build();
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl(AppConfigurationManager appConfigurationManager) {
        return HttpUrl.parse(appConfigurationManager.getBaseUrl()).newBuilder().addPathSegment("").build();
    }

    @Singleton
    @Provides
    public AppStatusAPI provideAppStatusAPI(Retrofit retrofit) {
        // Shares the single Retrofit instance, and therefore the same client, interceptors and
        // base URL, with the GCM registration API.
        return retrofit.create(AppStatusAPI.class);
    }

    @Singleton
    @Provides
    public ConnectivityService provideConnectivityService(ConnectivityManager connectivityManager,
            @ForApplication Context context) {
        // Built from the app-qualified Context and the system ConnectivityManager; note that the
        // constructor takes them in the reverse order.
        return new ConnectivityServiceImpl(context, connectivityManager);
    }

    @Singleton
    @Provides
    public PersistentDataService provideSimplePersistentDataService(@ForApplication Resources resources,
            @ForApplication SharedPreferences sharedPreferences) {
        // Backed by the @ForApplication Resources and SharedPreferences, and kept separate from
        // the settings store built in providePurpleSettingsManager.
        return new KeyValueStore(resources, sharedPreferences);
    }

    @Singleton
    @Provides
    public SecurePersistentDataService securePersistentDataService(@ForApplication Context context,
            PersistentDataService persistentDataService, DeviceIdManager deviceIdManager) {
        // The long-lived singleton keeps the application context rather than whatever Context was
        // bound.
        Context appContext = context.getApplicationContext();
        SecurePersistentDataService securePersistentDataService = new SecurePersistentDataService(appContext,
                persistentDataService);
        String deviceId = deviceIdManager.getDeviceId();
        // The device id is set once, before the service is returned, so consumers receive a
        // service that already holds the id. A later change of id is not passed on.
        securePersistentDataService.setDeviceId(deviceId);
        return securePersistentDataService;
    }

    @Singleton
    @Provides
    public TrackingManager providePurpleTrackingManager(Application application, AppResourcesManager appResourcesManager,
            SettingsManager settingsManager, AppConfigurationManager appConfigurationManager,
            ActionUrlManager actionUrlManager) {
        // Takes the interface types AppResourcesManager and SettingsManager, which resolve through
        // the alias providers to the same Purple instances.
        return new TrackingManagerImpl(application, appResourcesManager, settingsManager,
                appConfigurationManager, actionUrlManager);
    }

    @Singleton
    @Provides
    public AdsManager providePurpleAdManager(Application application) {
        // provideKioskContext hands this instance to the kiosk context as its AdsManager.
        return new AdsFactoryManager(application);
    }
}
