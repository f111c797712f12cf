/*
 * Provides a singleton IssueContentUrlBuilder assembled from four collaborators: purchases, the
 * request URL builder, the billing strategy and the EntitlementManager. attach resolves all four
 * through the linker, getDependencies lists them for graph checks, and
 * createIssueContentUrlBuilder reads them and calls the module in parameter order. The
 * EntitlementManager here is requested directly, not through Lazy. The first get of this builder
 * therefore also creates the manager and every binding it needs.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} for {@link IssueContentUrlBuilder}.<br>
 *
 * @see KioskBaseModule#provideIssueContentUrlBuilder(KioskPurchasesManager, PurpleManagerRequestUrlBuilder, BillingServiceStrategy, EntitlementManager)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideIssueContentUrlBuilderProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<KioskPurchasesManager> kioskPurchasesManagerProvider;
    private Binding<PurpleManagerRequestUrlBuilder> purpleManagerRequestUrlBuilderProvider;
    private Binding<BillingServiceStrategy> billingServiceStrategyProvider;
    private Binding<EntitlementManager> entitlementManagerProvider;

    @Override
    public Object get() {
        return createIssueContentUrlBuilder();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideIssueContentUrlBuilderProvidesAdapter(final KioskBaseModule module) {
        // Singleton: the builder is created once, so its four collaborators are read only on that
        // first call.
        super("com.raltalor.purple.android.kiosk.purple.IssueContentUrlBuilder", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideIssueContentUrlBuilder");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        // The keys are the plain class names of each collaborator, so no qualifier annotation
        // takes part in matching them.
        kioskPurchasesManagerProvider = (Binding<KioskPurchasesManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskBaseModule.class, getClass().getClassLoader());
        purpleManagerRequestUrlBuilderProvider = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", KioskBaseModule.class, getClass().getClassLoader());
        billingServiceStrategyProvider = (Binding<BillingServiceStrategy>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy", KioskBaseModule.class, getClass().getClassLoader());
        entitlementManagerProvider = (Binding<EntitlementManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Same four bindings as attach, in the same order; the two lists must change together when
        // the module method does.
        getBindings.add(kioskPurchasesManagerProvider);
        getBindings.add(purpleManagerRequestUrlBuilderProvider);
        getBindings.add(billingServiceStrategyProvider);
        getBindings.add(entitlementManagerProvider);
    }

    public IssueContentUrlBuilder createIssueContentUrlBuilder() {
        // Argument order matters: the module method receives purchases, URL builder, billing
        // strategy and entitlement manager in exactly this sequence.
        return module.provideIssueContentUrlBuilder(kioskPurchasesManagerProvider.get(),
                purpleManagerRequestUrlBuilderProvider.get(), billingServiceStrategyProvider.get(), entitlementManagerProvider.get());
    }
}
