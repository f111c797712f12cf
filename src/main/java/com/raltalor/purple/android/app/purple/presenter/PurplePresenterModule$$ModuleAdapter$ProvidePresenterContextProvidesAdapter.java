/*
 * Supplies PresenterContext to the graph by calling PurplePresenterModule.providePresenterContext.
 * attach resolves ten bindings by key, and getDependencies reports them. provide then reads one
 * value from each binding and passes the values to the module method in its parameter order. The
 * true singleton flag given to the superclass makes the graph keep the first context it builds
 * rather than building another.
 */
package com.raltalor.purple.android.app.purple.presenter;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Binding that provides {@link PresenterContext} through {@link PurplePresenterModule}.
 */
public final class PurplePresenterModule$$ModuleAdapter$ProvidePresenterContextProvidesAdapter extends ProvidesBinding {
    /**
     * Module whose method provide calls. It carries the activity that every context it builds is
     * tied to.
     */
    private final PurplePresenterModule module;
    private Binding<AppMenuManager> appMenuManagerBinding;
    private Binding<ActionUrlManager> actionUrlManagerBinding;
    private Binding<AppConfigurationManager> appConfigurationManagerBinding;
    private Binding<PurpleSettingsManager> purpleSettingsManagerBinding;
    private Binding<PresenterTrackingService> presenterTrackingServiceBinding;
    private Binding<SoftBookmarkManager> softBookmarkManagerBinding;
    private Binding<PurpleBookmarkManager> purpleBookmarkManagerBinding;
    private Binding<PresenterManager> presenterManagerBinding;
    private Binding<UserManager> userManagerBinding;
    private Binding<KioskContext> kioskContextBinding;

    public PurplePresenterModule$$ModuleAdapter$ProvidePresenterContextProvidesAdapter(PurplePresenterModule module) {
        // ProvidesBinding arguments: the key this binding satisfies, true for singleton to match
        // @Singleton on the module method, and the module class and method name that describe
        // where the value comes from.
        super("com.raltalor.purple.android.presenter.PresenterContext", true, "com.raltalor.purple.android.app.purple.presenter.PurplePresenterModule", "providePresenterContext");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // Each key is a plain, unqualified type name, so each must be bound somewhere in the graph
        // this module adds to, including ActivityModule's bindings, or linking reports a missing
        // binding.
        appMenuManagerBinding = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", PurplePresenterModule.class, getClass().getClassLoader());
        actionUrlManagerBinding = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", PurplePresenterModule.class, getClass().getClassLoader());
        appConfigurationManagerBinding = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", PurplePresenterModule.class, getClass().getClassLoader());
        purpleSettingsManagerBinding = (Binding<PurpleSettingsManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager", PurplePresenterModule.class, getClass().getClassLoader());
        presenterTrackingServiceBinding = (Binding<PresenterTrackingService>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", PurplePresenterModule.class, getClass().getClassLoader());
        softBookmarkManagerBinding = (Binding<SoftBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.SoftBookmarkManager", PurplePresenterModule.class, getClass().getClassLoader());
        purpleBookmarkManagerBinding = (Binding<PurpleBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager", PurplePresenterModule.class, getClass().getClassLoader());
        presenterManagerBinding = (Binding<PresenterManager>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterManager", PurplePresenterModule.class, getClass().getClassLoader());
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.raltalor.purple.android.app.UserManager", PurplePresenterModule.class, getClass().getClassLoader());
        kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurplePresenterModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1) {
        // All ten go into the first set because each is needed to produce the value, not to inject
        // members into it.
        set.add(appMenuManagerBinding);
        set.add(actionUrlManagerBinding);
        set.add(appConfigurationManagerBinding);
        set.add(purpleSettingsManagerBinding);
        set.add(presenterTrackingServiceBinding);
        set.add(softBookmarkManagerBinding);
        set.add(purpleBookmarkManagerBinding);
        set.add(presenterManagerBinding);
        set.add(userManagerBinding);
        set.add(kioskContextBinding);
    }

    @Override public Object get() {
        return provide();
    }

    public PresenterContext provide() {
        // Each get runs in parameter order before the module method, so any dependency not yet
        // created is built first. The order must match the providePresenterContext signature for
        // each value to reach the right parameter.
        return module.providePresenterContext(appMenuManagerBinding.get(), actionUrlManagerBinding.get(), appConfigurationManagerBinding.get(), purpleSettingsManagerBinding.get(), presenterTrackingServiceBinding.get(), softBookmarkManagerBinding.get(), purpleBookmarkManagerBinding.get(), presenterManagerBinding.get(), userManagerBinding.get(), kioskContextBinding.get());
    }
}
