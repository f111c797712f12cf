/*
 * Supplies a KioskHtmlEntitlementPresenter to the Dagger graph by forwarding to
 * KioskHtmlEntitlementModule.providePresenter. The linker calls attach first, which looks up eight
 * dependency bindings, starting with the Application. getDependencies reports them as value
 * dependencies so the graph can link and check them. Each get() then resolves all eight bindings
 * and builds a new presenter from them. Calling get or createPresenter before attach would fail,
 * because the binding fields are still null.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.app.Application;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class KioskHtmlEntitlementModule$$ModuleAdapter$ProvidePresenterProvidesAdapter extends ProvidesBinding {

    private Binding<Application> applicationBinding;
    private Binding<KioskConfigurationManager> configurationManagerBinding;
    private Binding<AppResourcesManager> resourcesManagerBinding;
    private Binding<MetadataManager> metadataManagerBinding;
    private Binding<PurpleKioskManager> kioskManagerBinding;
    private Binding<KioskPurchasesManager> purchasesManagerBinding;
    private Binding<IssueContentManager> issueContentManagerBinding;
    private Binding<BookmarkManager> bookmarkManagerBinding;
    /**
     * Module that builds the presenter; it holds the HTML login fragment whose arguments supply
     * the login mode.
     */
    private final KioskHtmlEntitlementModule module;

    @Override
    public Object get() {
        return this.createPresenter();
    }

    public KioskHtmlEntitlementModule$$ModuleAdapter$ProvidePresenterProvidesAdapter(KioskHtmlEntitlementModule module) {
        // The key is the presenter type the fragment's Provider asks for. The false flag makes it
        // non-singleton, which is why each presenterProvider.get() in the fragment returns a new
        // presenter.
        super("com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementPresenter", false, "com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementModule", "providePresenter");
        this.module = module;
        // Non-library binding, so Dagger's graph analysis treats it as an ordinary provided
        // binding.
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // Resolving android.app.Application depends on a binding for it elsewhere in the graph;
        // the KioskHtmlEntitlementModule class is named here only as the requirer in error
        // messages.
        this.applicationBinding = (Binding) linker.requestBinding("android.app.Application", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.configurationManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.resourcesManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.app.AppResourcesManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.metadataManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.kioskManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.purchasesManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.issueContentManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
        this.bookmarkManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.app.bookmarks.BookmarkManager", KioskHtmlEntitlementModule.class, this.getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All eight are parameters needed to produce the value, so they go into getBindings and
        // none into injectMembersBindings.
        getBindings.add(this.applicationBinding);
        getBindings.add(this.configurationManagerBinding);
        getBindings.add(this.resourcesManagerBinding);
        getBindings.add(this.metadataManagerBinding);
        getBindings.add(this.kioskManagerBinding);
        getBindings.add(this.purchasesManagerBinding);
        getBindings.add(this.issueContentManagerBinding);
        getBindings.add(this.bookmarkManagerBinding);
    }

    public KioskHtmlEntitlementPresenter createPresenter() {
        // Argument order must follow the providePresenter parameters exactly. The mode is not
        // passed in here; the module reads it from the fragment itself.
        return this.module.providePresenter(this.applicationBinding.get(), this.configurationManagerBinding.get(), this.resourcesManagerBinding.get(), this.metadataManagerBinding.get(), this.kioskManagerBinding.get(), this.purchasesManagerBinding.get(), this.issueContentManagerBinding.get(), this.bookmarkManagerBinding.get());
    }
}
