/*
 * Wraps provideKioskHtmlManageSubscriptionsPresenter as an unscoped Dagger binding that depends on
 * KioskConfigurationManager and AppResourcesManager. attach resolves both keys, getDependencies
 * reports them for validation, and get builds a new presenter from their current values.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsPresenter;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class PurpleKioskModule$$ModuleAdapter$ProvideKioskHtmlManageSubscriptionsPresenterProvidesAdapter
        extends ProvidesBinding<KioskHtmlManageSubscriptionsPresenter> {
    private Binding<KioskConfigurationManager> configurationManager;
    private Binding<AppResourcesManager> appResourcesManager;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideKioskHtmlManageSubscriptionsPresenterProvidesAdapter(PurpleKioskModule module) {
        // The false flag means no caching: each injection of KioskHtmlManageSubscriptionsPresenter
        // gets its own instance, while the AppResourcesManager passed in is the module's
        // singleton.
        super("com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsPresenter", false, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideKioskHtmlManageSubscriptionsPresenter");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // This module has no provider for KioskConfigurationManager, so the linker must resolve
        // this key elsewhere in the graph.
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", PurpleKioskModule.class, getClass().getClassLoader());
        appResourcesManager = (Binding<AppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.AppResourcesManager", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(configurationManager);
        bindings.add(appResourcesManager);
    }

    @Override
    public KioskHtmlManageSubscriptionsPresenter get() {
        // Arguments follow the module method's order, configuration first and then resources.
        return module.provideKioskHtmlManageSubscriptionsPresenter(configurationManager.get(), appResourcesManager.get());
    }
}
