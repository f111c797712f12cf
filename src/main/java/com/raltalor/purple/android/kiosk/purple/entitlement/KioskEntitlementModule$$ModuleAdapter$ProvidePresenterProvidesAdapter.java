/*
 * Supplies a KioskEntitlementLoginPresenter to the Dagger object graph by forwarding to
 * KioskEntitlementModule.providePresenter. The linker calls attach first, which looks up one
 * binding for each of the ten presenter dependencies by its fully qualified key. getDependencies
 * then reports those ten bindings so the graph can link and check them. Each later get() resolves
 * every binding and passes the values, in a fixed order, into the module method. attach must run
 * before get or createPresenter, because until then every binding field is still null and the
 * first get() call on one would throw.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class KioskEntitlementModule$$ModuleAdapter$ProvidePresenterProvidesAdapter extends ProvidesBinding {

    private Binding<EventBus> busBinding;
    private Binding<KioskConfigurationManager> configurationManagerBinding;
    private Binding<EntitlementManager> entitlementManagerBinding;
    private Binding<KioskPurchasesManager> purchasesManagerBinding;
    private Binding<PurpleKioskManager> kioskManagerBinding;
    private Binding<ConnectivityService> connectivityServiceBinding;
    private Binding<IssueContentManager> issueContentManagerBinding;
    private Binding<KioskContext> kioskContextBinding;
    private Binding<KioskFragmentFactory> fragmentFactoryBinding;
    private Binding<KioskTrackingService> trackingServiceBinding;
    /**
     * Module instance whose providePresenter builds the presenter; it carries the fragment whose
     * arguments choose the login mode.
     */
    private final KioskEntitlementModule module;

    @Override
    public Object get() {
        return this.createPresenter();
    }

    public KioskEntitlementModule$$ModuleAdapter$ProvidePresenterProvidesAdapter(KioskEntitlementModule module) {
        // The first string is the key this binding answers to. The false flag makes the binding
        // non-singleton, so every get() builds a new presenter. The module class name and method
        // name only describe where the binding comes from.
        super("com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginPresenter", false, "com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementModule", "providePresenter");
        this.module = module;
        // Marks this as a non-library binding, so Dagger's graph analysis treats it as an ordinary
        // provided binding rather than one allowed to go unused.
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // Each key must match, character for character, a key some module in the graph provides,
        // or linking fails for this binding. The second argument names who required it for error
        // messages, and the raw cast drops the generic type.
        this.busBinding = (Binding) linker.requestBinding("de.psdev.asyncotto.EventBus", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.configurationManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.entitlementManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.purchasesManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.kioskManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.connectivityServiceBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.issueContentManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.kioskContextBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.fragmentFactoryBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", KioskEntitlementModule.class, this.getClass().getClassLoader());
        this.trackingServiceBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskTrackingService", KioskEntitlementModule.class, this.getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Every dependency goes into getBindings rather than injectMembersBindings, because each
        // one is a parameter needed to produce the value, not a field injected into an existing
        // object.
        getBindings.add(this.busBinding);
        getBindings.add(this.configurationManagerBinding);
        getBindings.add(this.entitlementManagerBinding);
        getBindings.add(this.purchasesManagerBinding);
        getBindings.add(this.kioskManagerBinding);
        getBindings.add(this.connectivityServiceBinding);
        getBindings.add(this.issueContentManagerBinding);
        getBindings.add(this.kioskContextBinding);
        getBindings.add(this.fragmentFactoryBinding);
        getBindings.add(this.trackingServiceBinding);
    }

    public KioskEntitlementLoginPresenter createPresenter() {
        // Argument order must match the parameter order of providePresenter exactly. Each get()
        // call defers to that dependency's own binding, which may return a shared instance or
        // build a new one.
        return this.module.providePresenter(this.busBinding.get(), this.configurationManagerBinding.get(), this.entitlementManagerBinding.get(), this.purchasesManagerBinding.get(), this.kioskManagerBinding.get(), this.connectivityServiceBinding.get(), this.issueContentManagerBinding.get(), this.kioskContextBinding.get(), this.fragmentFactoryBinding.get(), this.trackingServiceBinding.get());
    }
}
