/*
 * Supplies the singleton TrackingManager by calling ApplicationModule.providePurpleTrackingManager
 * with the Application, an AppResourcesManager, a SettingsManager, the configuration manager and
 * an ActionUrlManager. attach resolves the five bindings, getDependencies reports them, and get()
 * reads them in parameter order. The SettingsManager key is served by the ProvideSettingsManager
 * adapter, which in turn draws on the ProvidePurpleSettingsManager adapter. The TrackingManager
 * built here is requested by the ProvidePurpleBookmarkManager adapter.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleTrackingManagerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Module whose providePurpleTrackingManager builds the result; set once in the constructor.
     */
    private final ApplicationModule module;
    /**
     * Like the binding fields below, this is null until attach runs.
     */
    private Binding<Application> applicationProvider;
    /**
     * This field uses the AppResourcesManager key, which is different from the
     * PurpleAppResourcesManager key registered by the resources manager adapter.
     */
    private Binding<AppResourcesManager> appResourcesManagerProvider;
    private Binding<SettingsManager> settingsManagerProvider;
    private Binding<AppConfigurationManager> configManagerProvider;
    private Binding<ActionUrlManager> actionUrlManagerProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurpleTrackingManagerProvidesAdapter(
            ApplicationModule module)
    {
        // The binding answers for the TrackingManager type key, not a Purple-specific type, so any
        // request for TrackingManager is served by this module method.
        super("com.raltalor.purple.android.app.tracking.base.TrackingManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurpleTrackingManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        applicationProvider = (Binding<Application>) linker.requestBinding("android.app.Application",
                ApplicationModule.class, getClass().getClassLoader());
        // Only a binding registered under the exact AppResourcesManager key will satisfy this
        // request; the PurpleAppResourcesManager binding uses a different key.
        appResourcesManagerProvider = (Binding<AppResourcesManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.AppResourcesManager",
                ApplicationModule.class, getClass().getClassLoader());
        // Served by the ProvideSettingsManager adapter, so linking this binding also links
        // PurpleSettingsManager and its Context.
        settingsManagerProvider = (Binding<SettingsManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.SettingsManager", ApplicationModule.class,
                getClass().getClassLoader());
        configManagerProvider = (Binding<AppConfigurationManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                ApplicationModule.class, getClass().getClassLoader());
        actionUrlManagerProvider = (Binding<ActionUrlManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.ActionUrlManager", ApplicationModule.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Lists the five bindings from attach so validation covers every input.
        dependencies.add(applicationProvider);
        dependencies.add(appResourcesManagerProvider);
        dependencies.add(settingsManagerProvider);
        dependencies.add(configManagerProvider);
        dependencies.add(actionUrlManagerProvider);
    }

    @Override
    public Object get()
    {
        return createPurpleTrackingManager();
    }

    public TrackingManager createPurpleTrackingManager()
    {
        // The values passed follow the module's parameter order: application, app resources,
        // settings, configuration, action URLs.
        TrackingManager result = module.providePurpleTrackingManager(applicationProvider.get(),
                appResourcesManagerProvider.get(), settingsManagerProvider.get(),
                configManagerProvider.get(), actionUrlManagerProvider.get());
        return result;
    }
}
