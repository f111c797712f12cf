/*
 * Builds the kiosk's object graph. Some bindings pass through services the PurpleKioskContext
 * already owns, while others build new objects from the KioskConfigurationManager, persistence,
 * billing and networking. On the network side, the configuration gives the base URL, app id and
 * release mode; these feed the request URL builder and the interceptors. Every SET-type
 * interceptor is added to one OkHttpClient shared by two Retrofit instances: the @Kiosk one parses
 * XML for KioskAPI, and the plain one uses Gson for SubscriptionAPI and EntitlementAPI. The
 * entitlement token interceptor takes a Lazy EntitlementManager, because that manager itself needs
 * the Retrofit built on the same client.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ReleaseMode;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.PurpleManagerUrlInterceptor;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.Kiosk;
import com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.database.ContentDatabase;
import com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementAPI;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManagerImpl;
import com.raltalor.purple.android.kiosk.purple.entitlement.TokenInterceptor;
import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriod;
import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriodTransform;
import com.raltalor.purple.android.kiosk.purple.service.ContentIssueManager;
import com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import de.psdev.asyncotto.EventBus;
import de.psdev.asyncotto.OttoEventBus;
import de.psdev.stabbedandroid.ForApplication;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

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
import org.simpleframework.xml.transform.RegistryMatcher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Injects PurpleKioskContext and includes DefaultAndroidApplicationModule; library = true keeps
 * bindings that nothing in this graph consumes from being reported as errors.
 */
@Module(injects = PurpleKioskContext.class,
        includes = DefaultAndroidApplicationModule.class,
        library = true)
public class KioskBaseModule {
    private static final Logger logger = LoggerFactory.getLogger(KioskBaseModule.class);

    /**
     * Held from construction; provideKioskContext exposes it, and
     * providePurpleManagerRequestUrlBuilder reads its DeviceIdManager directly rather than through
     * the graph.
     */
    private final PurpleKioskContext purpleKioskContext;

    public KioskBaseModule(PurpleKioskContext context) {
        purpleKioskContext = context;
    }

    @Provides @Singleton
    public KioskContext provideKioskContext() {
        // Every provider below that asks for KioskContext gets this same instance, the one passed
        // to the constructor.
        return purpleKioskContext;
    }

    @Provides @Singleton
    public ContentManager provideContentManager(KioskContext kioskContext) {
        // Pass-through: the singleton is whatever the context returns, and this method does no
        // null check.
        return kioskContext.getContentManager();
    }

    @Provides @Singleton
    public SoftBookmarkManager provideSoftBookmarkManager(KioskContext kioskContext) {
        return kioskContext.getSoftBookmarkManager();
    }

    @Provides @Singleton
    public KioskFragmentFactory provideKioskFragmentFactory(KioskConfigurationManager configurationManager) {
        // The factory gets the shared configuration manager.
        return new PurpleKioskFragmentFactory(configurationManager);
    }

    @Provides @Singleton
    public AppMenuManager provideAppMenuManager(KioskContext kioskContext) {
        return kioskContext.getAppMenuManager();
    }

    @Provides @Singleton
    public MetadataManager provideMetadataManager(KioskContext kioskContext) {
        return kioskContext.getMetadataManager();
    }

    @Provides @Singleton
    public ActionUrlManager provideActionUrlManager(KioskContext kioskContext) {
        return kioskContext.getActionUrlManager();
    }

    @Provides @Singleton
    public BookmarkManager provideBookmarkManager(KioskContext kioskContext) {
        return kioskContext.getBookmarkManager();
    }

    @Provides @Singleton
    public KioskConfigurationManager provideKioskConfigurationManager(@ForApplication Context context,
                                                                      KioskContext kioskContext) {
        // Built from the application context plus the context's settings and app-menu managers;
        // the URL builder, kiosk URL, logging interceptor, purchases and entitlement providers all
        // depend on this one instance.
        return new KioskConfigurationManager(context, kioskContext.getSettingsManager(),
                kioskContext.getAppMenuManager());
    }

    @Provides @Singleton
    public IssueContentManager provideIssueContentManager(ContentManager contentManager,
                                                          KioskConfigurationManager configurationManager,
                                                          IssueContentUrlBuilder urlBuilder) {
        return new ContentIssueManager(contentManager, configurationManager, urlBuilder);
    }

    @Provides @Singleton
    public IssueContentUrlBuilder provideIssueContentUrlBuilder(KioskPurchasesManager kioskPurchasesManager,
                                                                 PurpleManagerRequestUrlBuilder builder,
                                                                 BillingServiceStrategy billingServiceStrategy,
                                                                 EntitlementManager entitlementManager) {
        return new PurpleIssueContentUrlBuilder(kioskPurchasesManager, builder, billingServiceStrategy,
                entitlementManager);
    }

    @Provides @Singleton
    public PurpleKioskManager providePurpleKioskManager(@ForApplication Context context,
                                                        KioskContext kioskContext,
                                                        AppMenuManager appMenuManager,
                                                        IssueContentManager issueContentManager,
                                                        EventBus eventBus,
                                                        ConnectivityService connectivityService,
                                                        SoftBookmarkManager softBookmarkManager, KioskAPI kioskAPI,
                                                        KioskSynchronizationStrategy synchronizationStrategy,
                                                        KioskPurchasesManager kioskPurchasesManager,
                                                        PersistentDataService persistentDataService,
                                                        KioskConfigurationManager kioskConfigurationManager,
                                                        EntitlementManager entitlementManager,
                                                        ActionUrlManager actionUrlManager,
                                                        BookmarkManager bookmarkManager,
                                                        KioskFragmentFactory kioskFragmentFactory,
                                                        KioskRepository kioskRepository) {
        // A positional constructor call with seventeen dependencies, so arguments must stay in the
        // order PurpleKioskManager expects.
        return new PurpleKioskManager(context, kioskContext, appMenuManager, issueContentManager, eventBus,
                connectivityService, softBookmarkManager, kioskAPI, synchronizationStrategy, kioskPurchasesManager,
                persistentDataService, kioskConfigurationManager, entitlementManager, actionUrlManager, bookmarkManager,
                kioskFragmentFactory, kioskRepository);
    }

    @Provides @Singleton
    public KioskManager provideKioskManager(PurpleKioskManager purpleKioskManager) {
        // Binds KioskManager to the same PurpleKioskManager singleton, so both keys yield one
        // object.
        return purpleKioskManager;
    }

    @Provides @Singleton
    public KioskSynchronizationStrategy provideKioskSynchronizationStrategy(KioskAPI kioskAPI,
                                                                            KioskRepository kioskRepository,
                                                                            KioskDatabaseOpenHelper databaseHelper,
                                                                            KioskContext kioskContext) {
        KioskSynchronizationStrategy kioskSynchronizationStrategy;
        // Reads the bookmark manager straight from the context rather than the BookmarkManager
        // binding; because the result is a singleton, the choice is made once.
        BookmarkManager bookmarkManager = kioskContext.getBookmarkManager();

        // With no bookmark manager the permissive strategy is used; with one, the bookmark
        // strategy also gets the database helper, e.g. a non-null manager gives
        // BookmarkSynchronizationStrategy(repository, helper, manager).
        if (bookmarkManager == null) {
            kioskSynchronizationStrategy = new PermissiveSynchronizationStrategy(kioskRepository);
        } else {
            kioskSynchronizationStrategy = new BookmarkSynchronizationStrategy(kioskRepository, databaseHelper,
                    bookmarkManager);
        }

        return kioskSynchronizationStrategy;
    }

    @Provides @Singleton
    public KioskRepository provideKioskRepository(KioskDatabaseOpenHelper databaseHelper) {
        // Uses the singleton open helper, the same one handed to BookmarkSynchronizationStrategy.
        return new ContentDatabase(databaseHelper);
    }

    /**
     * Dynamically instantiates the BillingServiceStrategy class named by the billing_service resource
     */
    @Provides @Singleton
    public BillingServiceStrategy provideBillingServiceStrategy(Application application) {
        BillingServiceStrategy result;

        // Runs outside the try, so a missing resource propagates as is instead of being wrapped;
        // the value must be a fully qualified class name.
        String className = application.getResources().getString(PurpleResourceIds.billing_service);

        try {
            // Loaded through the application's class loader, so the class must be in the app.
            Class<?> serviceClass = application.getClassLoader().loadClass(className);
            // asSubclass throws ClassCastException when the named class is not a
            // BillingServiceStrategy, which the catch below turns into the same
            // IllegalStateException.
            Class<? extends BillingServiceStrategy> serviceStrategyClass = serviceClass.asSubclass(BillingServiceStrategy.class);
            // Only a public no-argument constructor is accepted.
            Constructor<? extends BillingServiceStrategy> constructor = serviceStrategyClass.getConstructor();
            result = constructor.newInstance();
        } catch (Exception ex) {
            // Every load, cast or construction failure is logged with the class name and rethrown,
            // so this provider never returns null.
            logger.warn("Failed to load billing service {}:", className, ex);
            throw new IllegalStateException("could not load billing strategy", ex);
        }

        return result;
    }

    @Provides @Singleton
    public SubscriptionChecker provideSubscriptionChecker(BillingServiceStrategy billingServiceStrategy,
                                                          SecurePersistentDataService securePersistentDataService,
                                                          ConnectivityService connectivityService,
                                                          SubscriptionAPI subscriptionAPI) {
        // Combines billing, secure storage, connectivity and the Gson-backed SubscriptionAPI.
        return new SubscriptionChecker(billingServiceStrategy, securePersistentDataService,
                connectivityService, subscriptionAPI);
    }

    @Provides @Singleton
    public KioskPurchasesManager provideKioskPurchasesManager(@ForApplication Context context,
                                                              KioskContext kioskContext,
                                                              KioskConfigurationManager kioskConfigurationManager,
                                                              BillingServiceStrategy billingServiceStrategy,
                                                              SubscriptionChecker subscriptionChecker,
                                                              PersistentDataService persistentDataService,
                                                              EntitlementManager entitlementManager,
                                                              EventBus eventBus) {
        // The context itself is not passed on; only its tracking service is, the same object
        // provideKioskTrackingService returns.
        return new KioskPurchasesManagerImpl(context, kioskConfigurationManager, billingServiceStrategy,
                subscriptionChecker, persistentDataService, entitlementManager, eventBus,
                kioskContext.getTrackingService());
    }

    @Provides @Named("KIOSK_DATE_FORMAT")
    public String provideKioskDateFormat() {
        // Not a singleton: this string is injected by name into provideKioskSerializer.
        return "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    }

    @Provides @Singleton @Kiosk
    public Serializer provideKioskSerializer(@Named("KIOSK_DATE_FORMAT") String format) {
        // German locale; one formatter instance is shared by the DateTransform below.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.GERMAN);

        RegistryMatcher registryMatcher = new RegistryMatcher();
        // Registry bindings make the Persister use these transforms for every Date and
        // SubscriptionPeriod value it reads or writes.
        registryMatcher.bind(Date.class, new DateTransform(this, dateFormat));
        registryMatcher.bind(SubscriptionPeriod.class, new SubscriptionPeriodTransform());

        // AnnotationStrategy lets model classes choose converters through annotations, alongside
        // the registry matcher.
        return new Persister(new AnnotationStrategy(), registryMatcher);
    }

    @Provides @Singleton
    public PurpleManagerRequestUrlBuilder providePurpleManagerRequestUrlBuilder(@ForApplication Context context,
                                                                                KioskConfigurationManager configurationManager) {
        String appId = configurationManager.getAppId();
        String platform = configurationManager.getPlatform();
        ReleaseMode mode = configurationManager.getReleaseMode();
        // Taken from the module's field rather than from an injected KioskContext.
        DeviceIdManager deviceIdManager = purpleKioskContext.getDeviceIdManager();
        String version = configurationManager.getAppVersion();
        return new PurpleManagerRequestUrlBuilder(context, appId, platform, mode, version, deviceIdManager);
    }

    @Provides @Singleton
    public HttpUrl provideKioskUrl(KioskConfigurationManager kioskConfigurationManager) {
        final String url = kioskConfigurationManager.getBaseUrl();
        return HttpUrl.parse(url).newBuilder().addPathSegment("").build();
    }

    @Provides @Singleton
    public SubscriptionAPI provideSubscriptionApi(Retrofit retrofit) {
        // Uses the unqualified Gson Retrofit.
        return retrofit.create(SubscriptionAPI.class);
    }

    @Singleton
    @Provides(type = Provides.Type.SET)
    public Interceptor provideDefaultRequestParamsInterceptor(PurpleManagerRequestUrlBuilder builder) {
        // Contributed to Set<Interceptor>, so every request through the shared client passes this
        // interceptor built on the URL builder.
        return new PurpleManagerUrlInterceptor(builder);
    }

    @Singleton
    @Provides(type = Provides.Type.SET)
    public Interceptor provideLoggingInterceptor(KioskConfigurationManager configurationManager) {
        // Also a set contribution whose level depends on the release mode.
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        final ReleaseMode mode = configurationManager.getReleaseMode();
        // RELEASE keeps Level.NONE; any other mode logs request and response headers without
        // bodies.
        if (mode != ReleaseMode.RELEASE) {
            level = HttpLoggingInterceptor.Level.HEADERS;
        }
        interceptor.setLevel(level);
        return interceptor;
    }

    @Provides @Singleton
    public OkHttpClient provideLoggingOkHttpClient(Set<Interceptor> interceptors) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Limits the client to HTTP/1.1, so HTTP/2 is never negotiated.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // Interceptors are added in the set's iteration order, which is the order they run as
        // application interceptors.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Provides @Singleton @Kiosk
    public Retrofit provideKioskRetrofit(OkHttpClient okHttpClient, @Kiosk Serializer serializer, HttpUrl kioskUrl) {
        // Same client and base URL as the plain Retrofit, but parses XML with the @Kiosk
        // serializer. validateEagerly checks every service method when create() is called, so a
        // malformed KioskAPI method fails in provideKioskApi rather than on first use.
        return new Retrofit.Builder()
                .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(kioskUrl)
                .client(okHttpClient)
                .validateEagerly(true)
                .build();
    }

    @Provides @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpUrl kioskUrl) {
        // Gson-based; used for SubscriptionAPI and EntitlementAPI and passed to
        // EntitlementManagerImpl, and it also validates service interfaces at create().
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(kioskUrl)
                .client(okHttpClient)
                .validateEagerly(true)
                .build();
    }

    @Provides @Singleton
    public KioskAPI provideKioskApi(@Kiosk Retrofit retrofit) {
        // Requires the @Kiosk qualifier, so it gets the XML Retrofit.
        return retrofit.create(KioskAPI.class);
    }

    @Provides @Singleton
    public ConnectivityService provideConnectivityService(ConnectivityManager connectivityManager,
                                                          @ForApplication Context context) {
        // The two arguments are swapped relative to this method's parameters.
        return new ConnectivityServiceImpl(context, connectivityManager);
    }

    @Provides @Singleton
    public EntitlementAPI provideEntitlementApi(Retrofit retrofit) {
        return retrofit.create(EntitlementAPI.class);
    }

    @Provides @Singleton
    public EntitlementManager provideEntitlementManager(KioskConfigurationManager kioskConfigurationManager,
                                                        PersistentDataService persistentDataService,
                                                        Retrofit retrofit,
                                                        EntitlementAPI entitlementAPI,
                                                        KioskTrackingService kioskTrackingService,
                                                        KioskContext kioskContext, MetadataManager metadataManager) {
        // The user manager comes from the context, not from a binding.
        return new EntitlementManagerImpl(kioskConfigurationManager, persistentDataService, retrofit, entitlementAPI,
                kioskTrackingService, kioskContext.getUserManager(), metadataManager);
    }

    @Provides(type = Provides.Type.SET)
    public Interceptor provideEntitlementInterceptor(Lazy<EntitlementManager> lazyEntitlementManager) {
        // Lazy breaks the cycle in which EntitlementManager needs Retrofit, Retrofit needs the
        // OkHttpClient, the client needs this interceptor, and the interceptor needs
        // EntitlementManager; the manager is only created when the interceptor first asks for it.
        // This provider is not a singleton.
        return new TokenInterceptor(lazyEntitlementManager);
    }

    @Provides @Singleton
    public PersistentDataService provideSimplePersistentDataService(@ForApplication Resources resources,
                                                              @ForApplication SharedPreferences defaultSettings) {
        // Key-value storage backed by app resources and the default shared preferences.
        return new KeyValueStore(resources, defaultSettings);
    }

    @Provides @Singleton
    public SecurePersistentDataService provideSecurePersistentDataService(@ForApplication Context context,
            PersistentDataService dataService) {
        // Gets the application context and wraps the plain persistent data service.
        return new SecurePersistentDataService(context.getApplicationContext(), dataService);
    }

    @Provides @Singleton
    public KioskDatabaseOpenHelper provideKioskDatabaseOpenHelper(Application application) {
        // A singleton, so the repository and the bookmark synchronization strategy share one
        // helper.
        return new KioskDatabaseOpenHelper(application);
    }

    @Provides @Singleton
    public EventBus provideEventBus() {
        // One bus, named "KioskEventBus", shared by the kiosk manager and the purchases manager.
        return new OttoEventBus("KioskEventBus");
    }

    @Provides @Singleton
    public KioskTrackingService provideKioskTrackingService(KioskContext kioskContext) {
        // Same tracking service the purchases manager reads off the context.
        return kioskContext.getTrackingService();
    }
}
