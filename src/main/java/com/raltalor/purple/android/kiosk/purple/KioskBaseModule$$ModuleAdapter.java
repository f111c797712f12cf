/*
 * Registers every provider of KioskBaseModule with the dependency graph. The static block declares
 * which members can be injected and which modules are included. The constructor passes these,
 * together with the module flags, to ModuleAdapter. getBindings then pairs each key string with an
 * adapter built around the single module instance it receives, so all provider methods run on that
 * one object. The adapters depend on each other only through these keys. For example,
 * SubscriptionChecker needs SubscriptionAPI, SubscriptionAPI needs the unqualified Retrofit, and
 * the Kiosk Retrofit needs the serializer, the HttpUrl and the OkHttpClient registered here. A key
 * that an adapter requests but that is registered neither here nor in an included module leaves
 * the link incomplete.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.SetBinding;

public final class KioskBaseModule$$ModuleAdapter
        extends ModuleAdapter<KioskBaseModule>
{
    private static final String[] injectableTypes;
    private static final Class<?>[] staticInjections;
    private static final Class<?>[] includes;

    static
    {
        // The members/ prefix marks a members-injection key. It allows PurpleKioskContext
        // instances to have their injectable fields filled from this module's graph.
        injectableTypes = new String[] {"members/com.raltalor.purple.android.kiosk.purple.PurpleKioskContext",
                };
        // No classes receive static injection from this module.
        staticInjections = new Class[] {
        };
        // Including DefaultAndroidApplicationModule brings its bindings into the same graph. This
        // is how keys such as the ForApplication Context, Resources and SharedPreferences can be
        // supplied.
        includes = new Class<?>[] {DefaultAndroidApplicationModule.class,
                };
    }

    public KioskBaseModule$$ModuleAdapter()
    {
        // The positional flags are, in order: overrides false, complete true and library true.
        // With complete set, every dependency must be resolvable within this module and its
        // includes. With library set, unused bindings are not reported as errors.
        super(KioskBaseModule.class, injectableTypes, staticInjections,  false, includes, true, true);
    }

    @Override
    public void getBindings(BindingsGroup binder, KioskBaseModule module)
    {
        // Each key string must match the key the adapter passes to its own super constructor.
        // Otherwise injection points would look up a key that nothing actually provides.
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskContext", new KioskBaseModule$$ModuleAdapter$ProvideKioskContextProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.content.ContentManager", new KioskBaseModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.app.SoftBookmarkManager", new KioskBaseModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", new KioskBaseModule$$ModuleAdapter$ProvideKioskFragmentFactoryProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.app.menu.AppMenuManager", new KioskBaseModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.app.metadata.MetadataManager", new KioskBaseModule$$ModuleAdapter$ProvideMetadataManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.app.ActionUrlManager", new KioskBaseModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.app.bookmarks.BookmarkManager", new KioskBaseModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", new KioskBaseModule$$ModuleAdapter$ProvideKioskConfigurationManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.IssueContentManager", new KioskBaseModule$$ModuleAdapter$ProvideIssueContentManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.IssueContentUrlBuilder", new KioskBaseModule$$ModuleAdapter$ProvideIssueContentUrlBuilderProvidesAdapter(module));
        // The PurpleKioskManager and KioskManager keys are distinct, so a request for one is never
        // satisfied by the other. Each key therefore has its own adapter.
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", new KioskBaseModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskManager", new KioskBaseModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter2(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.KioskSynchronizationStrategy", new KioskBaseModule$$ModuleAdapter$ProvideKioskSynchronizationStrategyProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.database.KioskRepository", new KioskBaseModule$$ModuleAdapter$ProvideKioskRepositoryProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy", new KioskBaseModule$$ModuleAdapter$ProvideBillingServiceStrategyProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.SubscriptionChecker", new KioskBaseModule$$ModuleAdapter$ProvideSubscriptionCheckerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", new KioskBaseModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter(module));
        // The named date pattern is the only input of the Kiosk serializer at the next
        // registration, which in turn feeds the Kiosk Retrofit.
        binder.contributeProvidesBinding("@javax.inject.Named(value=KIOSK_DATE_FORMAT)/java.lang.String", new KioskBaseModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter(module));
        binder.contributeProvidesBinding("@com.raltalor.purple.android.commons.Kiosk()/org.simpleframework.xml.Serializer", new KioskBaseModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", new KioskBaseModule$$ModuleAdapter$ProvidePurpleManagerRequestUrlBuilderProvidesAdapter(module));
        binder.contributeProvidesBinding("okhttp3.HttpUrl", new KioskBaseModule$$ModuleAdapter$ProvideEndpointProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI", new KioskBaseModule$$ModuleAdapter$ProvideSubscriptionAPIProvidesAdapter(module));
        // SetBinding.add merges contributions into one Set<okhttp3.Interceptor> under a shared
        // key. Together with the entitlement authorization interceptor added further down, this
        // set holds three interceptors.
        SetBinding.add(binder, "java.util.Set<okhttp3.Interceptor>", new KioskBaseModule$$ModuleAdapter$ProvideDefaultRequestParamsInterceptorProvidesAdapter(module));
        SetBinding.add(binder, "java.util.Set<okhttp3.Interceptor>", new KioskBaseModule$$ModuleAdapter$ProvideLoggingInterceptorProvidesAdapter(module));
        binder.contributeProvidesBinding("okhttp3.OkHttpClient", new KioskBaseModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter(module));
        // Two Retrofit bindings coexist: the Kiosk-qualified XML one and the unqualified Gson one.
        // The qualifier prefix in the key is the only thing that decides which one an injection
        // point receives.
        binder.contributeProvidesBinding("@com.raltalor.purple.android.commons.Kiosk()/retrofit2.Retrofit", new KioskBaseModule$$ModuleAdapter$ProvideXmlRestAdapterProvidesAdapter(module));
        binder.contributeProvidesBinding("retrofit2.Retrofit", new KioskBaseModule$$ModuleAdapter$ProvideGsonRestAdapterProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.model.KioskAPI", new KioskBaseModule$$ModuleAdapter$ProvideKioskAPIProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.commons.ConnectivityService", new KioskBaseModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementAPI", new KioskBaseModule$$ModuleAdapter$ProvideEntitlementAPIProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", new KioskBaseModule$$ModuleAdapter$ProvideEntitlementManagerProvidesAdapter(module));
        SetBinding.add(binder, "java.util.Set<okhttp3.Interceptor>", new KioskBaseModule$$ModuleAdapter$ProvideEntitlementAuthorizationHeaderInterceptorProvidesAdapter(module));
        // The secure persistent data service registered next depends on this plain service. Both
        // keys must stay registered together.
        binder.contributeProvidesBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", new KioskBaseModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.commons.persistence.SecurePersistentDataService", new KioskBaseModule$$ModuleAdapter$SecurePersistentDataServiceProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper", new KioskBaseModule$$ModuleAdapter$ProvideKioskDatabaseOpenHelperProvidesAdapter(module));
        binder.contributeProvidesBinding("de.psdev.asyncotto.EventBus", new KioskBaseModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskTrackingService", new KioskBaseModule$$ModuleAdapter$ProvideKioskTrackingServiceProvidesAdapter(module));
    }
}
