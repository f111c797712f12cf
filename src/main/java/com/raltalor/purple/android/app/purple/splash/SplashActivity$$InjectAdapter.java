/*
 * Creates SplashActivity instances and fills their injected fields for the Dagger 1 object graph.
 * attach must run first. It asks the Linker for one binding per injected field, plus a members
 * binding for PurpleBaseActivity, and keeps them in fields. getDependencies reports those same
 * bindings so the graph can link them. get and injectMembers then pull a value from each binding
 * into the activity's package-visible fields, and finally hand the object to the superclass
 * members binding.
 */
package com.raltalor.purple.android.app.purple.splash;

import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.gcm.GcmManager;
import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Provider of {@code SplashActivity} to allow for proper DI.
 *
 */
public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity> {

    private Binding<AppConfigurationManager> appConfigurationManagerBinding;

    private Binding<AppStatusManager> appStatusManagerBinding;

    private Binding<PurpleAppResourcesManager> appResourcesManagerBinding;

    private Binding<GcmManager> gcmManagerBinding;

    private Binding<PurpleSettingsManager> settingsManagerBinding;

    private Binding<PurpleAppMenuManager> appMenuManagerBinding;

    private Binding<AppInitializationManager> appInitializationManagerBinding;

    /**
     * Injects the fields declared by PurpleBaseActivity; it runs after this class's own fields are
     * set.
     */
    private Binding<PurpleBaseActivity> activityMembersBinding;

    public SplashActivity$$InjectAdapter() {
        // The provide key is the class name and the members key adds the "members/" prefix. The
        // false flag marks the binding as not a singleton, so each get builds a new activity.
        super("com.raltalor.purple.android.app.purple.splash.SplashActivity", "members/com.raltalor.purple.android.app.purple.splash.SplashActivity", false,
                SplashActivity.class);
    }

    @Override
    public void attach(final Linker linker) {
        // Each key is a fully qualified class name, with SplashActivity.class passed as the
        // requester. The results are stored for later use, so get and injectMembers need attach to
        // have run first.
        appConfigurationManagerBinding = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", SplashActivity.class, getClass().getClassLoader());
        appStatusManagerBinding = (Binding<AppStatusManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.AppStatusManager", SplashActivity.class, getClass().getClassLoader());
        appResourcesManagerBinding = (Binding<PurpleAppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", SplashActivity.class,
                getClass().getClassLoader());
        gcmManagerBinding = (Binding<GcmManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.gcm.GcmManager", SplashActivity.class, getClass().getClassLoader());
        settingsManagerBinding = (Binding<PurpleSettingsManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager", SplashActivity.class, getClass().getClassLoader());
        appMenuManagerBinding = (Binding<PurpleAppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager", SplashActivity.class, getClass().getClassLoader());
        appInitializationManagerBinding = (Binding<AppInitializationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.initialization.AppInitializationManager", SplashActivity.class, getClass().getClassLoader());
        // This members-only key, with its two extra flags, requests the superclass's field
        // injector instead of a provider of PurpleBaseActivity.
        activityMembersBinding = (Binding<PurpleBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into the provision set,
        // because the activity is built with its no-argument constructor and receives everything
        // through fields.
        injectMembersBindings.add(appConfigurationManagerBinding);
        injectMembersBindings.add(appStatusManagerBinding);
        injectMembersBindings.add(appResourcesManagerBinding);
        injectMembersBindings.add(gcmManagerBinding);
        injectMembersBindings.add(settingsManagerBinding);
        injectMembersBindings.add(appMenuManagerBinding);
        injectMembersBindings.add(appInitializationManagerBinding);
        injectMembersBindings.add(activityMembersBinding);
    }

    @Override
    public SplashActivity get() {
        // Builds the activity with its plain constructor, then fills it exactly as injectMembers
        // does for an instance the system created.
        final SplashActivity result = new SplashActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final SplashActivity object) {
        // Values are taken in the same order the bindings were requested in attach, and each get
        // may run that dependency's own provider.
        object.appConfigurationManager = appConfigurationManagerBinding.get();
        object.appStatusManager = appStatusManagerBinding.get();
        object.appResourcesManager = appResourcesManagerBinding.get();
        object.gcmManager = gcmManagerBinding.get();
        object.settingsManager = settingsManagerBinding.get();
        object.appMenuManager = appMenuManagerBinding.get();
        object.appInitializationManager = appInitializationManagerBinding.get();
        // Superclass fields are injected last, after the seven fields declared on SplashActivity.
        activityMembersBinding.injectMembers(object);
    }

}
