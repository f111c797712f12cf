/*
 * Declares the application module's contents to the dependency graph: the classes it may inject
 * into, the module it includes, and one provider adapter per provided key. getBindings receives a
 * module instance and registers each adapter under its key, with every adapter holding that same
 * instance so its provider method runs on it. Adapters then link to each other by key. For
 * example, SoftBookmarkManager needs the named SharedPreferences, which in turn needs Application.
 * Every key string here must match, character for character, both the key the adapter passes to
 * its own constructor and the keys other adapters request.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.SetBinding;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {

    /**
     * Entry points whose fields the graph may fill. The "members/" prefix marks members-injection
     * keys rather than provided instances, so these three classes get their fields injected
     * without being constructed by the graph.
     */
    private static final String[] injects = {
            "members/com.raltalor.purple.android.app.purple.ActionUrlReceiver",
            "members/com.raltalor.purple.android.app.purple.gcm.GcmIntentService",
            "members/com.raltalor.purple.android.app.purple.PurpleApplication",
    };

    /**
     * Empty, so no class gets static fields injected from this module.
     */
    private static final Class<?>[] staticInjections = new Class<?>[]{
    };

    /**
     * Modules listed here are added to the same graph. Their bindings can satisfy keys that this
     * module's adapters request but do not provide themselves.
     */
    private static final Class<?>[] includes = new Class<?>[]{
            DefaultAndroidApplicationModule.class
    };

    public ApplicationModule$$ModuleAdapter() {
        // The arguments after the class are the inject list, the static injections, and overrides
        // set to false, so these bindings cannot replace existing ones. Then come the includes,
        // complete set to true, so every dependency must resolve within the graph, and library set
        // to true, so bindings nobody injects are not reported.
        super(ApplicationModule.class, injects, staticInjections, false, includes, true, true);
    }

    /**
     * Each adapter is created new on every call and holds its own linked dependency fields, while
     * all of them share the module instance passed in.
     */
    @Override
    public void getBindings(BindingsGroup bindingsGroup, ApplicationModule module) {
        // Registration order does not decide linking, since adapters find each other by key only
        // when attached. A second contribution under a key already present makes the group throw.
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.initialization.AppInitializationManager", new ApplicationModule$$ModuleAdapter$ProvideAppInitializationManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", new ApplicationModule$$ModuleAdapter$ProvideAppConfigurationManagerProvidesAdapter(module));
        // A general type and a more specific one get separate keys and therefore separate
        // bindings, as with AppConfigurationManager above and ConfigurationManager here. Which
        // instance each one returns is decided by the module's provider methods.
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.config.ConfigurationManager", new ApplicationModule$$ModuleAdapter$ProvideConfigurationManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager", new ApplicationModule$$ModuleAdapter$ProvidePurpleSettingsManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.SettingsManager", new ApplicationModule$$ModuleAdapter$ProvideSettingsManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.DeviceIdManager", new ApplicationModule$$ModuleAdapter$ProvideDeviceIdManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.metadata.MetadataManager", new ApplicationModule$$ModuleAdapter$ProvideMetadataManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.content.ContentManager", new ApplicationModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.DownloadNotificationManager", new ApplicationModule$$ModuleAdapter$ProvideDownloadNotificationManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", new ApplicationModule$$ModuleAdapter$ProvidePurpleManagerRequestUrlBuilderProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.status.AppStatusManager", new ApplicationModule$$ModuleAdapter$ProvideAppStatusManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", new ApplicationModule$$ModuleAdapter$ProvidePurpleAppResourcesManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.AppResourcesManager", new ApplicationModule$$ModuleAdapter$ProvideAppResourcesManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.content.manager.ContentDownloadStateManager", new ApplicationModule$$ModuleAdapter$ProvideContentDownloadStateManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.presenter.PresenterManager", new ApplicationModule$$ModuleAdapter$ProvidePresenterManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.kiosk.KioskContextManager", new ApplicationModule$$ModuleAdapter$ProvideAppKioskManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.gcm.GcmManager", new ApplicationModule$$ModuleAdapter$ProvideGcmManagerProvidesAdapter(module));
        // Library types such as GoogleCloudMessaging and the XML Serializer are keyed by their
        // plain class names. Any unqualified request for those types anywhere in the graph
        // resolves to these providers.
        bindingsGroup.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new ApplicationModule$$ModuleAdapter$ProvideGoogleCloudMessagingProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("org.simpleframework.xml.Serializer", new ApplicationModule$$ModuleAdapter$ProvideDefaultSerializerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager", new ApplicationModule$$ModuleAdapter$ProvidePurpleAppMenuManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.menu.AppMenuManager", new ApplicationModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.ActionUrlHandler", new ApplicationModule$$ModuleAdapter$ProvideActionUrlHandlerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.ContentAccessCheckDelegate", new ApplicationModule$$ModuleAdapter$ProvideContentAccessCheckDelegateProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.UserManager", new ApplicationModule$$ModuleAdapter$ProvideUserManagerProvidesAdapter(module));
        // The named SharedPreferences must be registered under exactly the key that the
        // soft-bookmark manager adapter on the next line requests. A mismatch would leave that
        // dependency unresolved and, because the module is complete, fail validation.
        bindingsGroup.contributeProvidesBinding("@javax.inject.Named(value=softbookmarks)/android.content.SharedPreferences", new ApplicationModule$$ModuleAdapter$ProvideSoftBookmarkSharedPreferencesProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.SoftBookmarkManager", new ApplicationModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager", new ApplicationModule$$ModuleAdapter$ProvidePurpleBookmarkManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.bookmarks.BookmarkManager", new ApplicationModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskContext", new ApplicationModule$$ModuleAdapter$ProvideKioskContextProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskManager", new ApplicationModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", new ApplicationModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskTrackingService", new ApplicationModule$$ModuleAdapter$ProvideKioskTrackingServiceProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.SharingService", new ApplicationModule$$ModuleAdapter$ProvideSharingServiceProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.ActionUrlManager", new ApplicationModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.kiosk.PushManager", new ApplicationModule$$ModuleAdapter$ProvidePushManagerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.push.PurplePushListener", new ApplicationModule$$ModuleAdapter$ProvidePurplePushListenerProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("de.psdev.asyncotto.EventBus", new ApplicationModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(module));
        // The serial and download executors share the type ExecutorService and differ only by
        // qualifier annotation, which is part of the key. Both can coexist, and a request must
        // name the right qualifier to get the right one.
        bindingsGroup.contributeProvidesBinding("@com.raltalor.purple.android.app.purple.SerialExecutor()/java.util.concurrent.ExecutorService", new ApplicationModule$$ModuleAdapter$ProvideSerialExecutorProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("@com.raltalor.purple.android.commons.DownloadExecutor()/java.util.concurrent.ExecutorService", new ApplicationModule$$ModuleAdapter$ProvideDownloadExecutorProvidesAdapter(module));
        // SetBinding.add places each interceptor into a multibinding under one Set<Interceptor>
        // key instead of claiming that key alone, so the injected set holds both the
        // default-request-params and the logging interceptors. Calling contributeProvidesBinding
        // twice with this key would throw instead.
        SetBinding.add(bindingsGroup, "java.util.Set<okhttp3.Interceptor>", new ApplicationModule$$ModuleAdapter$ProvideDefaultRequestParamsInterceptorProvidesAdapter(module));
        SetBinding.add(bindingsGroup, "java.util.Set<okhttp3.Interceptor>", new ApplicationModule$$ModuleAdapter$ProvideLoggingInterceptorProvidesAdapter(module));
        // The client, Retrofit, base URL and API types are each registered under a single
        // unqualified key, so only one provider per type may exist in the whole graph.
        bindingsGroup.contributeProvidesBinding("okhttp3.OkHttpClient", new ApplicationModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.gcm.GcmRegistrationAPI", new ApplicationModule$$ModuleAdapter$ProvideGcmRegistrationAPIProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("retrofit2.Retrofit", new ApplicationModule$$ModuleAdapter$ProvideRetrofitProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("okhttp3.HttpUrl", new ApplicationModule$$ModuleAdapter$ProvideBaseUrlProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.purple.status.AppStatusAPI", new ApplicationModule$$ModuleAdapter$ProvideAppStatusAPIProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.commons.ConnectivityService", new ApplicationModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter(module));
        // The PersistentDataService key resolves to the simple service.
        // SecurePersistentDataService on the next line has its own key and takes this plain
        // service as one of its three inputs, so code asking for the base type never receives the
        // secure one through this key.
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", new ApplicationModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.commons.persistence.SecurePersistentDataService", new ApplicationModule$$ModuleAdapter$SecurePersistentDataServiceProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", new ApplicationModule$$ModuleAdapter$ProvidePurpleTrackingManagerProvidesAdapter(module));
        // Last contribution. A new provider needs a line here with the same key its adapter
        // declares, or it never joins the graph.
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.app.ads.AdsManager", new ApplicationModule$$ModuleAdapter$ProvidePurpleAdManagerProvidesAdapter(module));
    }
}
