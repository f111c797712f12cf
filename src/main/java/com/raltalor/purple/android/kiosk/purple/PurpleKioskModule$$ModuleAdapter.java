/*
 * Describes PurpleKioskModule to Dagger's runtime: which types it may inject members into, which
 * modules it pulls in, and which provider bindings it contributes. The constructor passes the
 * module's flags to ModuleAdapter. getBindings later receives a live PurpleKioskModule and wraps
 * each @Provides method in its own adapter object. Every key string here must agree with the one
 * inside the matching provider adapter and with the requestBinding strings that consume it. The
 * compiler does not check these strings against the classes, so a rename that misses one of them
 * breaks linking.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link PurpleKioskModule} bindings.
 */
public final class PurpleKioskModule$$ModuleAdapter extends ModuleAdapter<PurpleKioskModule> {

    /**
     * Holds 33 member-injection keys, one for each class in the module's injects list and in the
     * same order. The members/ prefix asks the graph to fill in the fields of an existing instance
     * rather than provide a new one.
     */
    private static final String[] injectTargets = {
            "members/com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewActivity",
            "members/com.raltalor.purple.android.kiosk.purple.PurpleKioskFragment",
            "members/com.raltalor.purple.android.kiosk.purple.PurpleSingleIssueKioskFragment",
            "members/com.raltalor.purple.android.kiosk.purple.KioskFragment",
            "members/com.raltalor.purple.android.kiosk.purple.DeleteIssueDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewFragment",
            "members/com.raltalor.purple.android.kiosk.purple.KioskPurchaseIssueFragment",
            "members/com.raltalor.purple.android.kiosk.purple.KioskPaymentOptionsFragment",
            "members/com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementFragment",
            "members/com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginErrorDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLogoutDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.subscriptions.KioskSubscriptionsFragment",
            "members/com.raltalor.purple.android.kiosk.purple.subscriptions.print.KioskSubscriptionCodesFragment",
            "members/com.raltalor.purple.android.kiosk.purple.subscriptions.KioskManageSubscriptionsFragment",
            "members/com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsFragment",
            "members/com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment",
            "members/com.raltalor.purple.android.kiosk.purple.search.KioskIssueNotAvailableDialog",
            "members/com.raltalor.purple.android.kiosk.purple.IssueUpdateAvailableDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.NotEnoughSpaceErrorDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.PackageExtractionErrorDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.PackageFileNotFoundErrorDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.UnknownDownloadErrorDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.KioskDeleteSubscriptionCodeDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFeedFragment",
            "members/com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFragment",
            "members/com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment",
            "members/com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView",
            "members/com.raltalor.purple.android.commons.view.webview.PurpleWebView",
            "members/com.raltalor.purple.android.kiosk.purple.KioskIssueAdapter",
            "members/com.raltalor.purple.android.kiosk.purple.preview.PreviewDownloadHolder",
            "members/com.raltalor.purple.android.kiosk.purple.PurpleKioskManager",
            "members/com.raltalor.purple.android.commons.bundle.LoadContentBundleTask", "members/com.raltalor.purple.android.kiosk.purple.KioskXmlDownloadRetryDialogFragment",};

    /**
     * Left empty because the module requests no static field injection.
     */
    private static final Class<?>[] staticInjectTargets = {};

    /**
     * DefaultAndroidActivityModule is installed with this module whenever this module is added to
     * a graph.
     */
    private static final Class<?>[] includedModules = {DefaultAndroidActivityModule.class,};

    public PurpleKioskModule$$ModuleAdapter() {
        // After includedModules, the flags are overrides false, complete true and library false,
        // in ModuleAdapter's parameter order. With overrides off, a second binding for any of
        // these keys in the same graph is reported as a duplicate and does not replace the first.
        super(PurpleKioskModule.class, injectTargets, staticInjectTargets, false, includedModules, true, false);
    }

    @Override
    public void getBindings(BindingsGroup bindings, PurpleKioskModule module) {
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskActivity", new PurpleKioskModule$$ModuleAdapter$ProvideKioskActivityProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.app.AppResourcesManager", new PurpleKioskModule$$ModuleAdapter$ProvideAppResourcesManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.KioskFragmentManager", new PurpleKioskModule$$ModuleAdapter$ProvideKioskFragmentManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager", new PurpleKioskModule$$ModuleAdapter$ProvideChannelPlaceholderDrawableManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("org.simpleframework.xml.Serializer", new PurpleKioskModule$$ModuleAdapter$ProvideStandardXmlSerializerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.categories.CategoriesManager", new PurpleKioskModule$$ModuleAdapter$ProvideCategoriesManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementPresenter", new PurpleKioskModule$$ModuleAdapter$ProvideEmbeddedEntitlementPresenterProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsPresenter", new PurpleKioskModule$$ModuleAdapter$ProvideKioskHtmlManageSubscriptionsPresenterProvidesAdapter(module));
        // The search chain is contributed as three bindings in dependency order: the @Search
        // client, the @Search Retrofit built on it, and SearchAPI built on that Retrofit.
        bindings.contributeProvidesBinding("@com.raltalor.purple.android.kiosk.purple.Search()/okhttp3.OkHttpClient", new PurpleKioskModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter(module));
        bindings.contributeProvidesBinding("@com.raltalor.purple.android.kiosk.purple.Search()/retrofit2.Retrofit", new PurpleKioskModule$$ModuleAdapter$ProvideSearchRetrofitProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.service.SearchAPI", new PurpleKioskModule$$ModuleAdapter$ProvideSearchAPIProvidesAdapter(module));
    }
}
