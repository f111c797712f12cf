/*
 * Supplies the kiosk screen's dependencies to a Dagger object graph, meant to be added onto a
 * graph that holds KioskBaseModule. A module instance is constructed with the activity and its
 * FragmentManager. Its @Provides methods combine those with bindings already in the graph to make
 * managers, presenters, an XML serializer and a search client stack. The search stack is built in
 * order: a @Search OkHttpClient with query-parameter and injected interceptors, then a @Search
 * Retrofit on that client and the graph's HttpUrl, and finally the SearchAPI proxy. @Singleton
 * methods run once per graph; the two presenter providers run for every injection.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.bundle.LoadContentBundleTask;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskActivity;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.categories.CategoriesManager;
import com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager;
import com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFeedFragment;
import com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementPresenter;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginErrorDialogFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLogoutDialogFragment;
import com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewActivity;
import com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewFragment;
import com.raltalor.purple.android.kiosk.purple.preview.PreviewDownloadHolder;
import com.raltalor.purple.android.kiosk.purple.search.KioskIssueNotAvailableDialog;
import com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment;
import com.raltalor.purple.android.kiosk.purple.service.QueryParamsInterceptor;
import com.raltalor.purple.android.kiosk.purple.service.SearchAPI;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsFragment;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsPresenter;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskManageSubscriptionsFragment;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskSubscriptionsFragment;
import com.raltalor.purple.android.kiosk.purple.subscriptions.print.KioskSubscriptionCodesFragment;

import dagger.Module;
import dagger.Provides;

import de.psdev.asyncotto.EventBus;

import java.util.Collections;
import java.util.Set;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
@Module(
        addsTo = KioskBaseModule.class,
        includes = DefaultAndroidActivityModule.class,
        injects = {
                KioskIssuePreviewActivity.class,
                PurpleKioskFragment.class,
                PurpleSingleIssueKioskFragment.class,
                KioskFragment.class,
                DeleteIssueDialogFragment.class,
                KioskIssuePreviewFragment.class,
                KioskPurchaseIssueFragment.class,
                KioskPaymentOptionsFragment.class,
                EmbeddedEntitlementFragment.class,
                KioskEntitlementLoginErrorDialogFragment.class,
                KioskEntitlementLogoutDialogFragment.class,
                KioskSubscriptionsFragment.class,
                KioskSubscriptionCodesFragment.class,
                KioskManageSubscriptionsFragment.class,
                KioskHtmlManageSubscriptionsFragment.class,
                KioskSearchFragment.class,
                KioskIssueNotAvailableDialog.class,
                IssueUpdateAvailableDialogFragment.class,
                NotEnoughSpaceErrorDialogFragment.class,
                PackageExtractionErrorDialogFragment.class,
                PackageFileNotFoundErrorDialogFragment.class,
                UnknownDownloadErrorDialogFragment.class,
                KioskDeleteSubscriptionCodeDialogFragment.class,
                KioskChannelFeedFragment.class,
                KioskChannelFragment.class,
                KioskCategoryChooserDialogFragment.class,
                KioskIssueInfoView.class,
                PurpleWebView.class,
                KioskIssueAdapter.class,
                PreviewDownloadHolder.class,
                PurpleKioskManager.class,
                LoadContentBundleTask.class,
                KioskXmlDownloadRetryDialogFragment.class
        }
)
public class PurpleKioskModule {

    // provideKioskActivity returns this unchanged; being final, it is never replaced.
    private final KioskActivity kioskActivity;

    // Used only to build the KioskFragmentManager, together with fragmentManager.
    private final FragmentActivity fragmentActivity;

    private final FragmentManager fragmentManager;

    // All three values are captured once, so a module instance stays tied to one activity and its
    // fragment manager for the graph's lifetime.
    public PurpleKioskModule(KioskActivity kioskActivity, FragmentActivity fragmentActivity, FragmentManager fragmentManager) {
        this.kioskActivity = kioskActivity;
        this.fragmentActivity = fragmentActivity;
        this.fragmentManager = fragmentManager;
    }

    @Singleton
    @Provides
    public KioskActivity provideKioskActivity() {
        return kioskActivity;
    }

    // @Singleton caches the result of the first call, so every consumer of this key sees whatever
    // KioskContext returned at that moment.
    @Singleton
    @Provides
    public AppResourcesManager provideAppResourcesManager(KioskContext kioskContext) {
        return kioskContext.getAppResourcesManager();
    }

    // Builds one KioskFragmentManager from the stored activity and FragmentManager, and @Singleton
    // makes every injection share it.
    @Singleton
    @Provides
    public KioskFragmentManager provideKioskFragmentManager() {
        return new KioskFragmentManager(fragmentActivity, fragmentManager);
    }

    // Receives the AppResourcesManager singleton from provideAppResourcesManager.
    @Singleton
    @Provides
    public ChannelPlaceholderDrawableManager provideChannelPlaceholderDrawableManager(AppResourcesManager appResourcesManager) {
        return new ChannelPlaceholderDrawableManager(appResourcesManager);
    }

    // AnnotationStrategy lets model classes choose converters through Simple XML's @Convert
    // annotation. No transforms are registered on the RegistryMatcher, so value conversion uses
    // the library's default transforms.
    @Singleton
    @Provides
    public Serializer provideStandardXmlSerializer() {
        final RegistryMatcher matcher = new RegistryMatcher();
        return new Persister(new AnnotationStrategy(), matcher);
    }

    // Takes the resources manager directly from KioskContext rather than through the
    // AppResourcesManager binding, and uses the shared Serializer from
    // provideStandardXmlSerializer.
    @Singleton
    @Provides
    public CategoriesManager provideCategoriesManager(KioskContext kioskContext, Serializer serializer) {
        return new CategoriesManager(kioskContext.getAppResourcesManager(), serializer);
    }

    // There is no @Singleton, so each injection point gets its own presenter. It is built from the
    // ten dependencies in this parameter order, which the provider adapter mirrors.
    @Provides
    public EmbeddedEntitlementPresenter provideEmbeddedEntitlementPresenter(EventBus eventBus,
                                                                            KioskConfigurationManager configurationManager,
                                                                            EntitlementManager entitlementManager,
                                                                            KioskPurchasesManager purchasesManager,
                                                                            PurpleKioskManager kioskManager,
                                                                            ConnectivityService connectivityService,
                                                                            IssueContentManager issueContentManager,
                                                                            KioskContext kioskContext,
                                                                            KioskFragmentFactory fragmentFactory,
                                                                            KioskTrackingService trackingService) {
        return new EmbeddedEntitlementPresenter(eventBus, configurationManager, entitlementManager,
                purchasesManager, kioskManager, connectivityService, issueContentManager, kioskContext, fragmentFactory, trackingService);
    }

    // This is also unscoped, so each injection gets a new presenter; the adapter passes the
    // configuration manager first and the resources manager second.
    @Provides
    public KioskHtmlManageSubscriptionsPresenter provideKioskHtmlManageSubscriptionsPresenter(KioskConfigurationManager configurationManager,
                                                                                              AppResourcesManager appResourcesManager) {
        return new KioskHtmlManageSubscriptionsPresenter(configurationManager, appResourcesManager);
    }

    // The @Search qualifier means this client is injected only where @Search OkHttpClient is
    // requested, as in provideSearchRetrofit, and it never replaces a plain OkHttpClient binding.
    @Provides
    @Singleton
    @Search
    public OkHttpClient provideLoggingOkHttpClient(Set<Interceptor> interceptors, KioskConfigurationManager configurationManager) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Restricting protocols to HTTP/1.1 stops the client from negotiating HTTP/2; OkHttp
        // requires HTTP/1.1 to be in this list.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // Added first, so it is the first application interceptor to see each outgoing request,
        // ahead of every interceptor from the injected set.
        builder.addInterceptor(new QueryParamsInterceptor(configurationManager));

        // These run in the set's iteration order, and an empty set leaves QueryParamsInterceptor
        // as the only interceptor. For example, a set that iterates A then B gives the chain
        // QueryParamsInterceptor, A, B.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    @Provides
    @Singleton
    @Search
    public Retrofit provideSearchRetrofit(@Search OkHttpClient okHttpClient, HttpUrl httpUrl) {
        // Gson decodes response bodies, and the RxJava adapter lets SearchAPI methods return
        // RxJava types. Retrofit rejects an HttpUrl base whose path does not end in a slash. Eager
        // validation parses every SearchAPI method when create runs in provideSearchAPI, so a bad
        // annotation fails there rather than on the first call.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(httpUrl)
                .client(okHttpClient)
                .validateEagerly(true)
                .build();
    }

    @Provides
    @Singleton
    public SearchAPI provideSearchAPI(@Search Retrofit retrofit) {
        // Runs once per graph, and the returned proxy routes each SearchAPI call through the
        // @Search Retrofit and its OkHttpClient.
        return retrofit.create(SearchAPI.class);
    }

}
